/*
 * Declares a column of a Greenplum view that joins the Postgres column-like, basic view-column and
 * shared Postgres–Greenplum view-column contracts; getView returns the nullable parent view.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface GPlumViewColumn extends PgBaseLikeColumn, BasicModViewColumn, com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseViewColumn {
  @Nullable GPlumView getParent();
  @Nullable GPlumSchema getSchema();
  default @Nullable GPlumView getView() {
    return getParent();
  }
}
