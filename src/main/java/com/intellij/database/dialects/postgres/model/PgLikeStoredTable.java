package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;

import org.jetbrains.annotations.Nullable;

/** A relation stored with indices: a local table or a materialized view. */
public interface PgLikeStoredTable extends PgGPlumBaseLikeMatTable {
  /**
   * This narrows the schema type to PgSchema for both local tables and materialized views.
   */
  @Override
  @Nullable PgSchema getSchema();
}
