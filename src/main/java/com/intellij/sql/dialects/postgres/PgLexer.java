package com.intellij.sql.dialects.postgres;

import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;

/** The PostgreSQL lexer: $tag$ quoted strings, E'…' strings, casts (::) and PostgreSQL's operators. */
public class PgLexer extends SqlLexer {
  static final TokenClasses CLASSES = new TokenClasses(PgTokens.class);

  public PgLexer() {
    super(CLASSES, new SqlFlexLexer(SqlFlexLexer.DOLLAR_QUOTES, "::", "<>", "!=", "<=", ">=", "||", "->>", "->", "#>>", "#>", "@>", "<@",
                                    "~~", "!~~", "~*", "!~*", "!~", "&&", "(", ")", "[", "]", ",", ";", ".", "*", "+", "-", "/", "%",
                                    "^", "=", "<", ">", "~", "?", ":", "@", "#", "&", "|"));
  }
}
