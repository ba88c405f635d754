/*
 * Types a column of a CRoachMatView; getMatView returns getParent, so it is null whenever the
 * parent is.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;

import org.jetbrains.annotations.Nullable;

public interface CRoachMatViewColumn extends PgBaseLikeColumn {
  @Nullable CRoachMatView getParent();
  @Nullable CRoachSchema getSchema();
  default @Nullable CRoachMatView getMatView() {
    return getParent();
  }
}
