/*
 * Models an argument of an Oracle routine; getRoutine returns getParent under a clearer name.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface OraArgument extends BasicModArgument {
  @Nullable OraRoutine getParent();
  default @Nullable OraRoutine getRoutine() {
    return getParent();
  }
}
