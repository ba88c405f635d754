package com.intellij.sql.dialects.mongo.js;

/** Type annotations: the shell's JavaScript has none, so no type is ever read. */
public class TypeParser extends JavaScriptParserBase {
  /**
   * Built over the parser it reads for.
   */
  protected TypeParser(JavaScriptParser parser) {
    super(parser);
  }

  /** Reads a type annotation where one may stand; JavaScript has none, so false, reading nothing. */
  public boolean tryParseType() {
    // Nothing is consumed, so the caller goes on at the same token.
    return false;
  }
}
