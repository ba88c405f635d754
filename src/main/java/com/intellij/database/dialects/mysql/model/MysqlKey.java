/*
 * A MySQL key with its underlying index, possibly null; getTable by default returns getParent,
 * possibly null.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseKey;

import org.jetbrains.annotations.Nullable;

public interface MysqlKey extends MysqlBaseKey {
  @Nullable MysqlTable getParent();
  @Nullable MysqlIndex getUnderlyingIndex();
  default @Nullable MysqlTable getTable() {
    return getParent();
  }
}
