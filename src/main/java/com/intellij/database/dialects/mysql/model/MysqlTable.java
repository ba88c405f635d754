/*
 * A MySQL table in a possibly null schema, with families of checks, foreign keys, indices, keys
 * and triggers, its columns and partitions in ModPositioningNamingFamily, and a collation that may
 * be null. getSchema by default returns getParent, so schema and parent are the same object unless
 * an implementation overrides it.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MysqlTable extends MysqlBaseTable {
  @NotNull ModNamingFamily<? extends MysqlCheck> getChecks();
  @Nullable MysqlCollation getCollation();
  @NotNull ModPositioningNamingFamily<? extends MysqlTableColumn> getColumns();
  @NotNull ModNamingFamily<? extends MysqlForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends MysqlIndex> getIndices();
  @NotNull ModNamingFamily<? extends MysqlKey> getKeys();
  @Nullable MysqlSchema getParent();
  @NotNull ModPositioningNamingFamily<? extends MysqlPartition> getPartitions();
  @NotNull ModNamingFamily<? extends MysqlTrigger> getTriggers();
  @Override
  default @Nullable MysqlSchema getSchema() {
    return getParent();
  }
}
