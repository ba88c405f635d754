/*
 * A column of an SQLite virtual table; getVirtualTable simply returns getParent, which may be
 * null.
 */
package com.intellij.database.dialects.sqlite.model;

import org.jetbrains.annotations.Nullable;

public interface SqliteVirtualTableColumn extends SqliteLikeColumn {
  @Nullable SqliteVirtualTable getParent();
  default @Nullable SqliteVirtualTable getVirtualTable() {
    return getParent();
  }
}
