/*
 * An argument of a MariaDB routine; getRoutine returns the parent, so both are null together.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface MariaArgument extends BasicModArgument {
  @Nullable MariaRoutine getParent();
  default @Nullable MariaRoutine getRoutine() {
    return getParent();
  }
}
