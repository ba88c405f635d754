/*
 * A Cassandra table: columns, indices, primary keys and triggers, with its schema as parent. The
 * create-table producer writes its columns sorted by position and its first key as the primary key
 * clause; by writesInside only columns and keys go inside that statement.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CassTable extends CassLikeTable, BasicModTable {
  @NotNull ModPositioningNamingFamily<? extends CassTableColumn> getColumns();
  @NotNull ModNamingFamily<? extends CassIndex> getIndices();
  @NotNull ModNamingFamily<? extends CassKey> getKeys();
  @Nullable CassSchema getParent();
  @NotNull ModNamingFamily<? extends CassTrigger> getTriggers();
  @Override
  default @Nullable CassSchema getSchema() {
    return getParent();
  }
}
