/*
 * Describes an argument of a Redshift routine. getRoutine just returns the parent, so both are
 * null together.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface RsRoutineArgument extends BasicModArgument {
  @Nullable RsSchema getSchema();
  @Nullable RsRoutine getParent();
  default @Nullable RsRoutine getRoutine() {
    return getParent();
  }
}
