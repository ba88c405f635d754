/*
 * A column of a ClickHouse table with a non-null column kind; getTable returns the parent table.
 */
package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.ColumnKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CHouseTableColumn extends BasicModTableColumn {
  /**
   * The kind chooses the word before the column's expression: materialized for generated stored,
   * alias for generated virtual, and default otherwise.
   */
  BasicMetaPropertyId<ColumnKind> COLUMN_KIND = BasicMetaPropertyId.create("ColumnKind");
  @NotNull ColumnKind getColumnKind();
  void setColumnKind(ColumnKind columnKind);
  @Nullable CHouseTable getParent();
  default @Nullable CHouseTable getTable() {
    return getParent();
  }
}
