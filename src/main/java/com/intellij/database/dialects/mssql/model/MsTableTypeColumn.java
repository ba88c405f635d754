/*
 * A column of a table type; getTableType returns its nullable parent.
 */
package com.intellij.database.dialects.mssql.model;

import org.jetbrains.annotations.Nullable;

public interface MsTableTypeColumn extends MsStoredColumn {
  @Nullable MsTableType getParent();
  default @Nullable MsTableType getTableType() {
    return getParent();
  }
}
