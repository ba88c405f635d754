/*
 * A Spark schema built on the Hive base schema and held by the Spark root. It holds name-keyed
 * families of functions, tables and views, and getRoot only returns getParent.
 */
package com.intellij.database.dialects.spark.model;

import com.intellij.database.dialects.hivebase.model.HiveBaseSchema;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SparkSchema extends HiveBaseSchema {
  @NotNull ModNamingFamily<? extends SparkFunction> getFunctions();
  @Nullable SparkRoot getParent();
  @NotNull ModNamingFamily<? extends SparkTable> getTables();
  @NotNull ModNamingFamily<? extends SparkView> getViews();
  default @Nullable SparkRoot getRoot() {
    return getParent();
  }
}
