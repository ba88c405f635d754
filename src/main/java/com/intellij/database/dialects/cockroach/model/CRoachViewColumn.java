/*
 * Types a column of a CRoachView that is both a Postgres-like column and a basic view column;
 * getView simply returns getParent.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface CRoachViewColumn extends PgBaseLikeColumn, BasicModViewColumn {
  @Nullable CRoachView getParent();
  @Nullable CRoachSchema getSchema();
  default @Nullable CRoachView getView() {
    return getParent();
  }
}
