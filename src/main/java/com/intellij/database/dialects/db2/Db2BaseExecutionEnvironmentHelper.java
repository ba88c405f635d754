/*
 * Makes a query expression runnable as its own statement by wrapping it in DB2's VALUES form, so
 * "1 + 2" becomes "VALUES 1 + 2".
 */
package com.intellij.database.dialects.db2;

import com.intellij.database.dialects.base.BaseExecutionEnvironmentHelper;
import com.intellij.sql.psi.SqlElement;

import org.jetbrains.annotations.NotNull;

public class Db2BaseExecutionEnvironmentHelper extends BaseExecutionEnvironmentHelper {
  @Override
  protected @NotNull String generateSelectStatement(@NotNull String queryExpression, @NotNull SqlElement sqlElement) {
    return String.format("VALUES %s", queryExpression);
  }
}
