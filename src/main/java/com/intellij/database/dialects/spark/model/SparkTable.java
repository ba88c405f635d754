/*
 * A Spark table that is both a SparkLikeTable and a Hive base table, narrowing its families to
 * Spark columns, keys and foreign keys.
 */
package com.intellij.database.dialects.spark.model;

import com.intellij.database.dialects.hivebase.model.HiveBaseTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SparkTable extends SparkLikeTable, HiveBaseTable {
  @NotNull ModPositioningNamingFamily<? extends SparkTableColumn> getColumns();
  @NotNull ModNamingFamily<? extends SparkForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends SparkKey> getKeys();
  /**
   * Because getParent is narrowed to SparkSchema, this getSchema returns the parent directly
   * instead of going through the cast in SparkLikeTable.
   */
  @Nullable SparkSchema getParent();
  @Override
  default @Nullable SparkSchema getSchema() {
    return getParent();
  }
}
