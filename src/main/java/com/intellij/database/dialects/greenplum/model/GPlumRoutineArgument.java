/*
 * Declares an argument of a Greenplum routine; getRoutine returns the nullable parent routine,
 * while getSchema is declared on its own.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseArgument;

import org.jetbrains.annotations.Nullable;

public interface GPlumRoutineArgument extends PgGPlumBaseArgument {
  @Nullable GPlumRoutine getParent();
  @Nullable GPlumSchema getSchema();
  default @Nullable GPlumRoutine getRoutine() {
    return getParent();
  }
}
