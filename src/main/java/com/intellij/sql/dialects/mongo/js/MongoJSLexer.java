package com.intellij.sql.dialects.mongo.js;

import com.intellij.lexer.FlexAdapter;

/** The lexer of the MongoDB shell's JavaScript. */
public class MongoJSLexer extends FlexAdapter {
  public MongoJSLexer() {
    // Wraps the generated flex lexer so the platform can run it as a Lexer.
    super(new _MongoJSLexer());
  }
}
