package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;
import com.intellij.database.model.properties.IndexColumn;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** The model helpers that the Cassandra model's elements call: the general ones, and an index's column names. */
public final class CassGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Holds static helpers only and is never instantiated.
   */
  private CassGeneratedModelUtil() {
  }

  /** The names of the index's columns (KEYS(m) gives m), in order. */
  public static @NotNull List<String> getColNames(@NotNull CassIndex index) {
    // A new list on each call, so the caller may change it.
    List<String> names = new ArrayList<>();
    // Only the name is kept. How the index takes the column is dropped.
    for (IndexColumn column : index.getColumns_2()) names.add(column.name);
    return names;
  }
}
