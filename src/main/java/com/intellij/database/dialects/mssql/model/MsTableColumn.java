/*
 * A column of a table that combines the stored-column flags with the table-column contract;
 * getTable returns the parent table.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModTableColumn;

import org.jetbrains.annotations.Nullable;

public interface MsTableColumn extends MsStoredColumn, BasicModTableColumn {
  @Nullable MsTable getParent();
  default @Nullable MsTable getTable() {
    return getParent();
  }
}
