/*
 * Declares a check of an SQLite table with an ON CONFLICT setting; getTable returns getParent.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModCheck;

import org.jetbrains.annotations.Nullable;

public interface SqliteCheck extends BasicModCheck, SqliteConstraint2 {
  @Nullable SqliteTable getParent();
  default @Nullable SqliteTable getTable() {
    return getParent();
  }
}
