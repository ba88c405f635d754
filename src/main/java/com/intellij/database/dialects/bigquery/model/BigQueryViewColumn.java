/*
 * A plain view's column; getView returns the parent typed as BigQueryView, or null when getParent
 * is null.
 */
package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface BigQueryViewColumn extends BigQueryLikeColumn, BasicModViewColumn {
  @Nullable BigQueryView getParent();
  default @Nullable BigQueryView getView() {
    return getParent();
  }
}
