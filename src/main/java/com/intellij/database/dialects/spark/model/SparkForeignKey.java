/*
 * A foreign key owned by a Spark table that also exposes the table it refers to, typed as a
 * SparkTable.
 */
package com.intellij.database.dialects.spark.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface SparkForeignKey extends BasicModForeignKey {
  @Nullable SparkTable getParent();
  @Nullable SparkTable getRefTable();
  default @Nullable SparkTable getTable() {
    return getParent();
  }
}
