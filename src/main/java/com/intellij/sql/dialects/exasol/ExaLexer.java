/*
 * Builds the lexer from the token classes read off ExaTypes, with the listed operators as its
 * symbols, the two-character ones listed ahead of the single characters.
 */
package com.intellij.sql.dialects.exasol;

import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;

/** The Exasol lexer: "quoted" names, 'strings' and Exasol's operators. */
public class ExaLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(ExaTypes.class);

  public ExaLexer() {
    super(CLASSES, new SqlFlexLexer(0, "<>", "!=", "<=", ">=", "||", "(", ")", "[", "]", ",", ";", ".", "*", "+", "-", "/", "=", "<", ">",
                                    "?", ":"));
  }
}
