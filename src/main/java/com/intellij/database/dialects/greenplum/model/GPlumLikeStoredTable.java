package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;

import org.jetbrains.annotations.Nullable;

/** A relation stored with indices: a local table or a materialized view. */
public interface GPlumLikeStoredTable extends PgGPlumBaseLikeMatTable {
  /**
   * Narrows the schema type to GPlumSchema for both local tables and materialized views.
   */
  @Override
  @Nullable GPlumSchema getSchema();
}
