package com.intellij.sql.dialects.sql92;

import com.intellij.sql.dialects.base.SqlFlexLexer;
import com.intellij.sql.dialects.base.SqlLexer;

/** The SQL-92 lexer: standard comments, strings and quoted names, the SQL-92 operators. */
public class Sql92Lexer extends SqlLexer {
  public Sql92Lexer() {
    // The keyword classes come from LazyData, so creating a lexer initializes the dialect's
    // keyword tables.
    super(Sql92Dialect.LazyData.ourClasses, new SqlFlexLexer(0, "<>", "<=", ">=", "||", "(", ")", ",", ";", ".", "*", "+", "-", "/",
                                                                  "=", "<", ">", "{", "}", "?", ":", "%"));
  }
}
