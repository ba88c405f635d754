package com.intellij.sql.dialects.postgres;

import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;

/** The PostgreSQL lexer: $tag$ quoted strings, E'…' strings, casts (::) and PostgreSQL's operators. */
public class PgLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(PgTokens.class);

  public PgLexer() {
    this(CLASSES);
  }

  /** The lexer of a dialect on PostgreSQL's: its own keywords, PostgreSQL's strings and operators. */
  protected PgLexer(TokenClasses classes) {
    super(classes, new SqlFlexLexer(SqlFlexLexer.DOLLAR_QUOTES, "::", "<>", "!=", "<=", ">=", "||", "->>", "->", "#>>", "#>", "@>", "<@",
                                    "~~", "!~~", "~*", "!~*", "!~", "&&", "(", ")", "[", "]", ",", ";", ".", "*", "+", "-", "/", "%",
                                    "^", "=", "<", ">", "~", "?", ":", "@", "#", "&", "|"));
  }
}
