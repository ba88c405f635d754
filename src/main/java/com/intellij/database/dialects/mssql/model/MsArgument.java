/*
 * An argument of a routine that carries extended properties; getRoutine returns the parent
 * routine, which may be null.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface MsArgument extends BasicModArgument, MsExtendedPropertiesHolder {
  @Nullable MsRoutine getParent();
  default @Nullable MsRoutine getRoutine() {
    return getParent();
  }
}
