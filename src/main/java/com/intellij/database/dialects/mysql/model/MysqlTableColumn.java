/*
 * A column of a possibly null MySQL table, with its own collation, possibly null; getTable by
 * default returns getParent.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn;

import org.jetbrains.annotations.Nullable;

public interface MysqlTableColumn extends MysqlBaseTableColumn {
  @Nullable MysqlCollation getCollation();
  @Nullable MysqlTable getParent();
  default @Nullable MysqlTable getTable() {
    return getParent();
  }
}
