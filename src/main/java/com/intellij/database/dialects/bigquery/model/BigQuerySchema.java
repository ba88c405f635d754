package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A BigQuery schema with four named families: tables, views, materialized views and routines. The
 * introspector looks up table-like objects by name in them. getDatabase returns the parent
 * database, or null when there is none.
 */
public interface BigQuerySchema extends BasicModSchema {
  @NotNull ModNamingFamily<? extends BigQueryMatView> getMatViews();
  @Nullable BigQueryDatabase getParent();
  @NotNull ModNamingFamily<? extends BigQueryRoutine> getRoutines();
  @NotNull ModNamingFamily<? extends BigQueryTable> getTables();
  @NotNull ModNamingFamily<? extends BigQueryView> getViews();
  @Override
  default @Nullable BigQueryDatabase getDatabase() {
    return getParent();
  }
}
