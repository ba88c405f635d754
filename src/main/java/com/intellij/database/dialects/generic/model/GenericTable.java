/*
 * Declares a table in a generic schema. Its columns keep their position, and its checks, foreign
 * keys, indices, keys and triggers sit in families found by name. Unlike in ExaTable, the indices
 * here are named. getSchema returns the parent schema.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GenericTable extends BasicModTable {
  @NotNull ModNamingFamily<? extends GenericCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends GenericTableColumn> getColumns();
  @NotNull ModNamingFamily<? extends GenericForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends GenericIndex> getIndices();
  @NotNull ModNamingFamily<? extends GenericKey> getKeys();
  @Nullable GenericSchema getParent();
  @NotNull ModNamingFamily<? extends GenericTrigger> getTriggers();
  @Override
  default @Nullable GenericSchema getSchema() {
    return getParent();
  }
}
