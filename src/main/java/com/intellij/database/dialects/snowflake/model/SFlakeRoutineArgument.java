/*
 * An argument of a Snowflake routine; getRoutine only returns getParent, so it is null exactly
 * when the parent is.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface SFlakeRoutineArgument extends BasicModArgument {
  @Nullable SFlakeRoutine getParent();
  default @Nullable SFlakeRoutine getRoutine() {
    return getParent();
  }
}
