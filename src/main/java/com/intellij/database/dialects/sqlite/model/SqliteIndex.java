/*
 * Declares an index of an SQLite table that adds a list of per-column collations under the
 * property id ColumnCollations.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface SqliteIndex extends BasicModIndex {
  BasicMetaPropertyId<List<String>> COLUMN_COLLATIONS = BasicMetaPropertyId.create("ColumnCollations");
  @NotNull List<String> getColumnCollations();
  /**
   * Two setters are declared, one taking a list and one taking varargs; the getter is declared
   * never null.
   */
  void setColumnCollations(List<String> columnCollations);
  void setColumnCollations(String... columnCollations);
  @Nullable SqliteTable getParent();
  default @Nullable SqliteTable getTable() {
    return getParent();
  }
}
