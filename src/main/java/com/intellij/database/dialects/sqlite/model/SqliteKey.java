/*
 * Declares a key of an SQLite table with an ON CONFLICT setting and an optional underlying index.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface SqliteKey extends BasicModKey, SqliteConstraint2 {
  @Nullable SqliteTable getParent();
  @Nullable SqliteIndex getUnderlyingIndex();
  default @Nullable SqliteTable getTable() {
    return getParent();
  }
}
