/*
 * Models a column of a Greenplum external table, typed by a defined type that may be null.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTableColumn;

import org.jetbrains.annotations.Nullable;

public interface GPlumExternalTableColumn extends PgGPlumBaseTableColumn {
  @Nullable GPlumExternalTable getParent();
  @Nullable GPlumSchema getSchema();
  @Nullable GPlumDefType getType();
  /**
   * Alias of getParent.
   */
  default @Nullable GPlumExternalTable getExternalTable() {
    return getParent();
  }
}
