/*
 * Tokenises N1QL by setting up the shared flex lexer with flags for backtick names, double-quoted
 * strings and backslash escapes, plus the operator and punctuation texts it must recognise.
 */
package com.intellij.sql.dialects.couchbase;

import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;

/** The N1QL lexer: `quoted` names, "double" and 'single' quoted strings with backslash escapes, $parameters. */
public class CouchbaseLexer extends SqlLexer {
  /**
   * Made once from the CouchbaseTypes class and shared by every lexer instance.
   */
  static final TokenClasses CLASSES = new TokenClasses(CouchbaseTypes.class);

  public CouchbaseLexer() {
    super(CLASSES, new SqlFlexLexer(SqlFlexLexer.BACKTICK_NAMES | SqlFlexLexer.DOUBLE_QUOTED_STRINGS | SqlFlexLexer.BACKSLASH_ESCAPES,
                                    "==", "!=", "<>", "<=", ">=", "||", "(", ")", "[", "]", "{", "}", ",", ";", ".", "*", "+", "-", "/",
                                    "%", "=", "<", ">", "?", ":", "$"));
  }
}
