/*
 * Declares an argument of an SQLite routine; getRoutine is another name for getParent.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface SqliteArgument extends BasicModArgument {
  @Nullable SqliteRoutine getParent();
  default @Nullable SqliteRoutine getRoutine() {
    return getParent();
  }
}
