package com.intellij.database.dialects.hivebase.model;

import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnSortingOrder;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnType;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;

/** A column of a Hive or Spark table: a regular or a partition column, maybe a sort column. */
public interface HiveBaseTableColumn extends BasicModTableColumn {
  BasicMetaPropertyId<HiveTableColumnSortingOrder> SORTING = BasicMetaPropertyId.create("Sorting");
  BasicMetaPropertyId<HiveTableColumnType> TYPE = BasicMetaPropertyId.create("Type");
  /**
   * Sorting and type are never null: a column that is not sorted has NONE, and a column that is
   * not a partition column has REGULAR.
   */
  @NotNull HiveTableColumnSortingOrder getSorting();
  void setSorting(@NotNull HiveTableColumnSortingOrder sorting);
  @NotNull HiveTableColumnType getType();
  void setType(@NotNull HiveTableColumnType type);
}
