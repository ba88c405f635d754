/*
 * A partition of a MySQL table, holding its subpartitions in a ModPositioningNamingFamily;
 * getTable by default returns getParent, and getSchema is narrowed to a MySQL schema, possibly
 * null.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBasePartition;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MysqlPartition extends MysqlBasePartition {
  @Nullable MysqlTable getParent();
  @NotNull ModPositioningNamingFamily<? extends MysqlSubpartition> getSubpartitions();
  default @Nullable MysqlTable getTable() {
    return getParent();
  }
  @Override @Nullable MysqlSchema getSchema();
}
