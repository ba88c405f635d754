/*
 * An index of a MySQL table; getTable by default returns getParent, possibly null.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseIndex;

import org.jetbrains.annotations.Nullable;

public interface MysqlIndex extends MysqlBaseIndex {
  @Nullable MysqlTable getParent();
  default @Nullable MysqlTable getTable() {
    return getParent();
  }
}
