/*
 * Declares a trigger whose parent is an SQLite table or view, and by its type never a virtual
 * table.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModTrigger;

import org.jetbrains.annotations.Nullable;

public interface SqliteTrigger extends BasicModTrigger {
  @Nullable SqliteTableOrView getParent();
  default @Nullable SqliteTableOrView getTableOrView() {
    return getParent();
  }
}
