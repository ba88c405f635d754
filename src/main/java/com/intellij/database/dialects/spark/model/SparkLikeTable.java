/*
 * Shared base of Spark tables and views, adding Hive base element properties and a family of keys.
 */
package com.intellij.database.dialects.spark.model;

import com.intellij.database.dialects.hivebase.model.HiveBaseElementWithProperties;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A table-like Spark element: a table or a view. */
public interface SparkLikeTable extends BasicModTableOrView, HiveBaseElementWithProperties {
  @NotNull ModNamingFamily<? extends SparkKey> getKeys();
  @Override
  default @Nullable SparkSchema getSchema() {
    // The cast lets a null parent through as null, but throws ClassCastException on a parent that
    // is not a SparkSchema.
    return (SparkSchema)getParent();
  }
}
