/*
 * Declares a foreign key of an SQLite table; the owning table and the referenced table are both
 * nullable SqliteTable values.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface SqliteForeignKey extends BasicModForeignKey {
  @Nullable SqliteTable getParent();
  @Nullable SqliteTable getRefTable();
  default @Nullable SqliteTable getTable() {
    return getParent();
  }
}
