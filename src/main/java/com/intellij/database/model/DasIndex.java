package com.intellij.database.model;

/** An index of a database table. */
public interface DasIndex extends DasObject {
  /**
   * Whether no two rows may share the values of the indexed columns.
   */
  boolean isUnique();

  /** The indexed columns, in order. */
  @org.jetbrains.annotations.NotNull MultiRef<? extends DasObject> getColumnsRef();

  /** The order the index keeps the column named {@code columnName} in. */
  @org.jetbrains.annotations.NotNull Sorting getColumnSorting(@org.jetbrains.annotations.NotNull String columnName);

  /** The order an index keeps a column in. */
  enum Sorting {
    NONE,
    ASCENDING,
    DESCENDING
  }
}
