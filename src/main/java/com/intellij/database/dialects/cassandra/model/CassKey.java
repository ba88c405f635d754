/*
 * The primary key of a Cassandra table or materialized view, whose columns are CassKeyColumn
 * values with a clustering order set only on clustering columns. keyClause splits them by that
 * order into partition and clustering parts, and the create-table producer uses only the first key
 * of a table.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.dialects.cassandra.model.properties.CassKeyColumn;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface CassKey extends BasicModKey {
  void setColumns(CassKeyColumn... columns);
  void setColumns(List<CassKeyColumn> columns);
  @NotNull List<CassKeyColumn> getColumns_2();
  /** The key's columns: the partition columns, then the clustering ones. */
  default @NotNull List<CassKeyColumn> getColumns() {
    return getColumns_2();
  }
  @Nullable CassLikeTable getParent();
  @Nullable CassIndex getUnderlyingIndex();
  BasicMetaPropertyId<List<CassKeyColumn>> COLUMNS = BasicMetaPropertyId.create("Columns");
  default @Nullable CassLikeTable getLikeTable() {
    return getParent();
  }
}
