/*
 * Supplies PostgreSQL's error-spec helper as one shared INSTANCE; the private constructor keeps it
 * the only one.
 */
package com.intellij.sql.dialects.postgres.dataFlow;

import com.intellij.sql.dataFlow.SqlErrorSpecHelper;

/** How PL/pgSQL's exception handlers name errors. */
public final class PgErrorSpecHelper implements SqlErrorSpecHelper {
  public static final PgErrorSpecHelper INSTANCE = new PgErrorSpecHelper();

  private PgErrorSpecHelper() {
  }
}
