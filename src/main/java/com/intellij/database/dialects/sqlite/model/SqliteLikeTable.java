/*
 * Narrows table-like elements so that their columns are SQLite columns and their schema is a
 * SqliteSchema.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A table-like SQLite element: a table, a view or a virtual table. */
public interface SqliteLikeTable extends BasicModTableOrView, BasicModSourceAware {
  /**
   * Lambda1 for columns relies on this positioning family when it renews each column at cid + 1.
   */
  @Override @NotNull ModPositioningNamingFamily<? extends SqliteLikeColumn> getColumns();
  @Override
  default @Nullable SqliteSchema getSchema() {
    // A null parent yields null, and a parent that is not a SqliteSchema throws
    // ClassCastException.
    return (SqliteSchema)getParent();
  }
}
