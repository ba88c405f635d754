/*
 * A BigQuery routine argument; getRoutine returns its parent, typed as the owning routine, or
 * null.
 */
package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface BigQueryArgument extends BasicModArgument {
  @Nullable BigQueryRoutine getParent();
  default @Nullable BigQueryRoutine getRoutine() {
    return getParent();
  }
}
