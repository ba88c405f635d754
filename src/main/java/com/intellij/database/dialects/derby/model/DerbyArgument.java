/*
 * An argument of a Derby routine; getRoutine is another name for getParent and may return null.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface DerbyArgument extends BasicModArgument {
  @Nullable DerbyRoutine getParent();
  default @Nullable DerbyRoutine getRoutine() {
    return getParent();
  }
}
