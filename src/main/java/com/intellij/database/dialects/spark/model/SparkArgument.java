/*
 * An argument of a Spark function; getFunction only returns getParent, so both are null together.
 */
package com.intellij.database.dialects.spark.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface SparkArgument extends BasicModArgument {
  @Nullable SparkFunction getParent();
  default @Nullable SparkFunction getFunction() {
    return getParent();
  }
}
