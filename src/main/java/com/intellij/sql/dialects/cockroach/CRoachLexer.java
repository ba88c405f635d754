package com.intellij.sql.dialects.cockroach;

import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.postgres.PgLexer;

/** The CockroachDB lexer: PostgreSQL's, with CockroachDB's keywords. */
public class CRoachLexer extends PgLexer {
  public CRoachLexer() {
    // PostgreSQL's lexing, with the keyword set taken from CRoachTokens.
    super(new TokenClasses(CRoachTokens.class));
  }
}
