/*
 * Models an index of a table with a free-text type and a list of prefix lengths; unlike a
 * constraint's, its parent table is annotated not-null.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface MysqlBaseIndex extends BasicModIndex {
  BasicMetaPropertyId<String> TYPE = BasicMetaPropertyId.create("Type");
  BasicMetaPropertyId<List<Integer>> PREFIX_LENGTHS = BasicMetaPropertyId.create("PrefixLengths");
  @NotNull MysqlBaseTable getParent();
  @NotNull List<Integer> getPrefixLengths();
  /**
   * The varargs and list overloads set the same prefix lengths; the getter is declared never null.
   */
  void setPrefixLengths(Integer... prefixLengths);
  void setPrefixLengths(List<Integer> prefixLengths);
  @Nullable String getType();
  void setType(String type);
  default @Nullable MysqlBaseTable getTable() {
    return getParent();
  }
}
