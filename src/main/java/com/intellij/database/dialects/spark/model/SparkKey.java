/*
 * A key of any Spark table-like element, whether a table or a view; getLikeTable only returns
 * getParent.
 */
package com.intellij.database.dialects.spark.model;

import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface SparkKey extends BasicModKey {
  @Nullable SparkLikeTable getParent();
  default @Nullable SparkLikeTable getLikeTable() {
    return getParent();
  }
}
