/*
 * A column of a Spark view; getView only returns getParent, so both are null together.
 */
package com.intellij.database.dialects.spark.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface SparkViewColumn extends BasicModViewColumn {
  @Nullable SparkView getParent();
  default @Nullable SparkView getView() {
    return getParent();
  }
}
