package com.intellij.sql.dialects.oracle;

import com.intellij.sql.dialects.base.SqlFlexLexer;

/**
 * The character level of the Oracle lexer: "quoted" names, strings, numbers, and Oracle's symbols:
 * PL/SQL's ':=', '=>', '..', '**' and labels, q'[…]' strings (their start), the outer join mark (+), and the not-equal forms.
 */
public class _OraLexer extends SqlFlexLexer {
  public _OraLexer() {
    // Every symbol that OraTokens declares is listed here, along with '&' and '|', which have no
    // ORA_ constant.
    super(Q_QUOTES, "(+)", ":=", "=>", "..", "**", "<<", ">>", "<>", "!=", "^=", "~=", "<=", ">=", "||", "(", ")", "[", "]", "{", "}", ",", ";",
          ".", "*", "+", "-", "/", "%", "=", "<", ">", "@", "?", ":", "&", "|", "^", "$");
  }
}
