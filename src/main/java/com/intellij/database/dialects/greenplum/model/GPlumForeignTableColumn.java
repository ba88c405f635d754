/*
 * Models a column of a Greenplum foreign table, with its own options and a defined type that may
 * be null.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTableColumn;

import org.jetbrains.annotations.Nullable;

public interface GPlumForeignTableColumn extends PgGPlumBaseForeignTableColumn {
  @Nullable GPlumForeignTable getParent();
  @Nullable GPlumSchema getSchema();
  void setOptions(String... options);
  @Nullable GPlumDefType getType();
  /**
   * Alias of getParent.
   */
  default @Nullable GPlumForeignTable getForeignTable() {
    return getParent();
  }
}
