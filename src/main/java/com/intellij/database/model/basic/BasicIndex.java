package com.intellij.database.model.basic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Set;

/** An index of a table. */
public interface BasicIndex extends BasicColumniation, BasicNamedElement, com.intellij.database.model.DasIndex {
  boolean isUnique();
  @NotNull Set<String> getReverseColNames();

  /** The indexed columns by name, in order. */
  @Override
  default @NotNull com.intellij.database.model.MultiRef<? extends com.intellij.database.model.DasObject> getColumnsRef() {
    return () -> com.intellij.util.containers.JBIterable.from(getColNames());
  }

  /** The order of the column: descending where the index names it reversed. */
  @Override
  default @NotNull Sorting getColumnSorting(@NotNull String columnName) {
    return getReverseColNames().contains(columnName) ? Sorting.DESCENDING : Sorting.ASCENDING;
  }
  boolean isClustering();
  boolean isFunctionBased();
  @Nullable String getCondition();
}
