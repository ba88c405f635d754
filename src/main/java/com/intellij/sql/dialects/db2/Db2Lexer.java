package com.intellij.sql.dialects.db2;

import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;

/** The DB2 lexer: "quoted" names, strings, numbers and DB2's symbols ('=>' for named arguments, '..' for methods). */
public class Db2Lexer extends SqlLexer {
  /**
   * Built once from Db2Tokens and shared by every Db2Lexer.
   */
  static final TokenClasses CLASSES = new TokenClasses(Db2Tokens.class);

  public Db2Lexer() {
    // Each multi-character symbol stands ahead of the single one it begins with, e.g. '=>' before
    // '=' and '..' before '.'.
    super(CLASSES, new SqlFlexLexer(0, "=>", "..", "<>", "!=", "<=", ">=", "||", "(", ")", "[", "]", "{", "}", ",", ";", ".", "*", "+",
                                    "-", "/", "%", "=", "<", ">", "?", ":", "&", "|", "^"));
  }
}
