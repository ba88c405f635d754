/*
 * An argument of a Hive function. getParent is narrowed to the owning function base, and
 * getFunctionBase returns the same value, null wherever getParent is null.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface HiveArgument extends BasicModArgument {
  @Nullable HiveFunctionBase getParent();
  default @Nullable HiveFunctionBase getFunctionBase() {
    return getParent();
  }
}
