/*
 * A function in a Spark schema whose arguments keep their positions; its parent is declared
 * NotNull.
 */
package com.intellij.database.dialects.spark.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SparkFunction extends BasicModRoutine {
  @NotNull ModPositioningNamingFamily<? extends SparkArgument> getArguments();
  @NotNull SparkSchema getParent();
  /**
   * getSchema returns the NotNull parent, even though it is declared Nullable.
   */
  @Override
  default @Nullable SparkSchema getSchema() {
    return getParent();
  }
}
