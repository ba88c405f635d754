/*
 * A routine argument of the ClickHouse model; getRoutine simply returns the parent routine, which
 * may be null.
 */
package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface CHouseArgument extends BasicModArgument {
  @Nullable CHouseRoutine getParent();
  default @Nullable CHouseRoutine getRoutine() {
    return getParent();
  }
}
