/*
 * An index of a Hive table that records the name of its index table and its type, alongside the
 * general index data. getTable returns getParent.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface HiveIndex extends BasicModIndex {
  BasicMetaPropertyId<String> INDEX_TABLE_NAME = BasicMetaPropertyId.create("IndexTableName");
  @Nullable String getIndexTableName();
  /**
   * The index-rows reader passes column 4 here trimmed, so the value may be null even though the
   * parameter is a plain String.
   */
  void setIndexTableName(String indexTableName);
  @Nullable HiveTable getParent();
  @Nullable String getType();
  /**
   * The index-rows reader passes column 5 here trimmed, and it may be null as well.
   */
  void setType(String type);
  default @Nullable HiveTable getTable() {
    return getParent();
  }
  BasicMetaPropertyId<String> TYPE = BasicMetaPropertyId.create("Type");
}
