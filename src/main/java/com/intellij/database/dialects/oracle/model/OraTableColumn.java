/*
 * Describes a column of an Oracle table: getTable returns the parent table, getTableName returns
 * its name or null when there is no parent, and DEFAULT_ON_NULL backs the default-on-null flag.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface OraTableColumn extends BasicModTableColumn {
  BasicMetaPropertyId<Boolean> DEFAULT_ON_NULL = BasicMetaPropertyId.create("DefaultOnNull");
  @Nullable OraTable getParent();
  @Nullable OraSchema getSchema();
  default @Nullable OraTable getTable() {
    return getParent();
  }
  default @Nullable String getTableName() {
    OraTable table = getTable();
    return table == null ? null : table.getName();
  }
  boolean isDefaultOnNull();
  void setDefaultOnNull(boolean defaultOnNull);
}
