/*
 * An argument of a routine: its parent is that routine, and getRoutine only returns getParent
 * under that name.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseArgument;

import org.jetbrains.annotations.Nullable;

public interface PgRoutineArgument extends PgGPlumBaseArgument {
  @Nullable PgRoutine getParent();
  @Nullable PgSchema getSchema();
  default @Nullable PgRoutine getRoutine() {
    return getParent();
  }
}
