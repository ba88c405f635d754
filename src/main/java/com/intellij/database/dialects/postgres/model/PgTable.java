/*
 * Adds partitioning to the table base, as two separate flags and two nullable strings, each with a
 * property id, getter and setter, and narrows the schema to a PostgreSQL schema.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/** A PostgreSQL table: a local or a foreign one. */
public interface PgTable extends PgGPlumBaseTable {
  /**
   * Partition and Partitioned are distinct properties with distinct accessors, isPartition and
   * isPartitioned.
   */
  BasicMetaPropertyId<Boolean> PARTITION = BasicMetaPropertyId.create("Partition");
  BasicMetaPropertyId<Boolean> PARTITIONED = BasicMetaPropertyId.create("Partitioned");
  BasicMetaPropertyId<String> PARTITION_EXPRESSION = BasicMetaPropertyId.create("PartitionExpression");
  BasicMetaPropertyId<String> PARTITION_KEY = BasicMetaPropertyId.create("PartitionKey");
  boolean isPartition();
  void setPartition(boolean value);
  @Nullable String getPartitionExpression();
  void setPartitionExpression(@Nullable String value);
  @Nullable String getPartitionKey();
  void setPartitionKey(@Nullable String value);
  boolean isPartitioned();
  void setPartitioned(boolean value);
  /**
   * Redeclared only to narrow the return type to PgSchema.
   */
  @Override
  @Nullable PgSchema getSchema();
}
