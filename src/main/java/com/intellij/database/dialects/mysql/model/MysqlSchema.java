/*
 * A MySQL schema under a possibly null root, holding its events, routines, tables and views each
 * in a ModNamingFamily, and naming a collation that may be null; getRoot by default returns
 * getParent.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MysqlSchema extends MysqlBaseSchema {
  @Nullable MysqlCollation getCollation();
  @NotNull ModNamingFamily<? extends MysqlEvent> getEvents();
  @Nullable MysqlRoot getParent();
  @NotNull ModNamingFamily<? extends MysqlRoutine> getRoutines();
  @NotNull ModNamingFamily<? extends MysqlTable> getTables();
  @NotNull ModNamingFamily<? extends MysqlView> getViews();
  default @Nullable MysqlRoot getRoot() {
    return getParent();
  }
}
