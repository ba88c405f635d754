/*
 * Declares an ordinary SQLite table with its columns, keys, checks, indices, foreign keys and
 * triggers, plus a WITHOUT ROWID flag.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SqliteTable extends SqliteTableOrView, BasicModTable {
  /**
   * The property id WithoutRowId backs isWithoutRowId and setWithoutRowId.
   */
  BasicMetaPropertyId<Boolean> WITHOUT_ROW_ID = BasicMetaPropertyId.create("WithoutRowId");
  @NotNull ModNamingFamily<? extends SqliteCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends SqliteTableColumn> getColumns();
  @NotNull ModNamingFamily<? extends SqliteForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends SqliteIndex> getIndices();
  @NotNull ModNamingFamily<? extends SqliteKey> getKeys();
  @Nullable SqliteSchema getParent();
  @NotNull ModNamingFamily<? extends SqliteTrigger> getTriggers();
  boolean isWithoutRowId();
  void setWithoutRowId(boolean withoutRowId);
}
