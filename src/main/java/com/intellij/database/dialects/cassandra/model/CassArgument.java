/*
 * A routine's argument, whose routine is its parent; parameter lists leave out the one with
 * direction RETURN.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface CassArgument extends BasicModArgument {
  @Nullable CassRoutine getParent();
  default @Nullable CassRoutine getRoutine() {
    return getParent();
  }
}
