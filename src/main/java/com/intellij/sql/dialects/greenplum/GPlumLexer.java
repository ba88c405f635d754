package com.intellij.sql.dialects.greenplum;

import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.postgres.PgLexer;

/** The Greenplum lexer: PostgreSQL's, with Greenplum's keywords. */
public class GPlumLexer extends PgLexer {
  public GPlumLexer() {
    // Each lexer builds its own token classes, unlike ExaLexer's shared static ones.
    super(new TokenClasses(GPlumTypes.class));
  }
}
