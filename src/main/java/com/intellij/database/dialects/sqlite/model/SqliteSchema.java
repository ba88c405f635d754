/*
 * Declares an SQLite schema whose tables, views and virtual tables sit in three separate naming
 * families.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SqliteSchema extends BasicModSchema {
  @Nullable SqliteRoot getParent();
  default @Nullable SqliteRoot getRoot() {
    return getParent();
  }
  /**
   * findTable searches tables, then virtual tables, then views, so the first match wins.
   */
  @NotNull ModNamingFamily<? extends SqliteTable> getTables();
  @NotNull ModNamingFamily<? extends SqliteView> getViews();
  @NotNull ModNamingFamily<? extends SqliteVirtualTable> getVirtualTables();
}
