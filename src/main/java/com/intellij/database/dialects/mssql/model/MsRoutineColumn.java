/*
 * A result column of a routine that carries extended properties; getRoutine returns the parent
 * routine, possibly null.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModLikeColumn;

import org.jetbrains.annotations.Nullable;

public interface MsRoutineColumn extends BasicModLikeColumn, MsExtendedPropertiesHolder {
  @Nullable MsRoutine getParent();
  default @Nullable MsRoutine getRoutine() {
    return getParent();
  }
}
