package com.intellij.sql.dialects.vertica;

import com.intellij.sql.dialects.base.SqlFlexLexer;

/** The character level of the Vertica lexer: standard strings and names, Vertica's operators. */
public class _VertLexer extends SqlFlexLexer {
  public _VertLexer() {
    // Vertica's signs, given by text. These are the same texts under which SqlCommonTokens
    // registers its operator and punctuation tokens.
    super(0, "::", "<>", "!=", "<=", ">=", "<=>", "||", "//", "(", ")", "[", "]", ",", ";", ".", "*", "+", "-", "/", "%", "^", "=",
          "<", ">", "!", "~", "?", ":", "@", "#", "&", "|");
  }
}
