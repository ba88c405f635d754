package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;

import org.jetbrains.annotations.Nullable;

/** A relation stored with indices: a table or a materialized view. */
public interface CRoachLikeStoredTable extends PgGPlumBaseLikeMatTable {
  /**
   * Narrowed to a CockroachDB schema for tables and materialized views alike.
   */
  @Override
  @Nullable CRoachSchema getSchema();
}
