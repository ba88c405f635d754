/*
 * Models a secondary index on a Cassandra table: its indexed columns, an optional class name and
 * custom flag, and an options text, each also named by a property id. getColumns returns the same
 * list as getColumns_2, and CassGeneratedModelUtil.getColNames reads the column names from it in
 * order.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.IndexColumn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface CassIndex extends BasicModIndex {
  BasicMetaPropertyId<String> OPTIONS = BasicMetaPropertyId.create("Options");
  BasicMetaPropertyId<Boolean> CUSTOM = BasicMetaPropertyId.create("Custom");
  @Nullable String getClassName();
  void setClassName(String className);
  void setColumns(IndexColumn... columns);
  void setColumns(List<IndexColumn> columns);
  @NotNull List<IndexColumn> getColumns_2();
  /** The indexed columns, each with how the index takes it (keys, entries, full; empty for the column itself). */
  default @NotNull List<IndexColumn> getColumns() {
    return getColumns_2();
  }
  boolean isCustom();
  void setCustom(boolean custom);
  /**
   * The options are kept as one text, not as a map.
   */
  @Nullable String getOptions();
  void setOptions(String options);
  /**
   * The table is the parent; getTable only forwards to it.
   */
  @Nullable CassTable getParent();
  default @Nullable CassTable getTable() {
    return getParent();
  }
  BasicMetaPropertyId<List<IndexColumn>> COLUMNS = BasicMetaPropertyId.create("Columns");
  BasicMetaPropertyId<String> CLASS_NAME = BasicMetaPropertyId.create("ClassName");
}
