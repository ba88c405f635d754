/*
 * An index of a MongoDB table whose columns are held as a list of index columns under the property
 * id defined here.
 */
package com.intellij.database.dialects.mongo.model;

import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.IndexColumn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface MongoIndex extends BasicModIndex {
  BasicMetaPropertyId<List<IndexColumn>> COLUMNS = BasicMetaPropertyId.create("Columns");
  /**
   * There are two setters, one taking varargs and one a list; getColumns_2 is the getter typed by
   * that list.
   */
  void setColumns(IndexColumn... value);
  void setColumns(List<IndexColumn> value);
  @NotNull List<IndexColumn> getColumns_2();
  @Nullable MongoTable getParent();
  default @Nullable MongoTable getTable() {
    return getParent();
  }
}
