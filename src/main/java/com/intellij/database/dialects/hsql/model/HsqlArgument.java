/*
 * An argument of an HSQL routine. getRoutine returns getParent, null wherever getParent is null.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface HsqlArgument extends BasicModArgument {
  @Nullable HsqlRoutine getParent();
  default @Nullable HsqlRoutine getRoutine() {
    return getParent();
  }
}
