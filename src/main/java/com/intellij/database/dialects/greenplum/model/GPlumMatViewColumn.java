/*
 * Models a column of a Greenplum materialized view, which reports its schema separately from its
 * parent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;

import org.jetbrains.annotations.Nullable;

public interface GPlumMatViewColumn extends PgBaseLikeColumn {
  @Nullable GPlumMatView getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * Alias of getParent, null when it is.
   */
  default @Nullable GPlumMatView getMatView() {
    return getParent();
  }
}
