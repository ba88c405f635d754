/*
 * PostgreSQL's helper for the extract-function refactoring, used through one shared INSTANCE,
 * since the private constructor allows no other.
 */
package com.intellij.sql.dialects.postgres.refactoring;

import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;

/** How an extracted PostgreSQL function is written. */
public final class PgExtractFunctionHelper implements SqlExtractFunctionHelper {
  public static final PgExtractFunctionHelper INSTANCE = new PgExtractFunctionHelper();

  private PgExtractFunctionHelper() {
  }
}
