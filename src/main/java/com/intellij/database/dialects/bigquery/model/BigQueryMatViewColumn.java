/*
 * A materialized view's column; getMatView returns the parent typed as BigQueryMatView, or null
 * when getParent is null.
 */
package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface BigQueryMatViewColumn extends BigQueryLikeColumn, BasicModViewColumn {
  @Nullable BigQueryMatView getParent();
  default @Nullable BigQueryMatView getMatView() {
    return getParent();
  }
}
