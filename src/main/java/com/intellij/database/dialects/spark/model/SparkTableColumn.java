/*
 * A column of a Spark table, built on the Hive base column; getTable only returns getParent.
 */
package com.intellij.database.dialects.spark.model;

import com.intellij.database.dialects.hivebase.model.HiveBaseTableColumn;

import org.jetbrains.annotations.Nullable;

public interface SparkTableColumn extends HiveBaseTableColumn {
  @Nullable SparkTable getParent();
  default @Nullable SparkTable getTable() {
    return getParent();
  }
}
