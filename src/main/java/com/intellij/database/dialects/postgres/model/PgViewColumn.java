/*
 * A column of a view: getView returns its parent, and it combines the PostgreSQL column-like base,
 * the generic view column and the base view column type.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface PgViewColumn extends PgBaseLikeColumn, BasicModViewColumn, com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseViewColumn {
  @Nullable PgView getParent();
  @Nullable PgSchema getSchema();
  default @Nullable PgView getView() {
    return getParent();
  }
}
