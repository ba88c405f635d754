/*
 * Models a key constraint of a table, which may name an underlying index; getTable returns
 * getParent.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface MysqlBaseKey extends MysqlBaseConstraint, BasicModKey {
  @Nullable MysqlBaseTable getParent();
  @Nullable MysqlBaseIndex getUnderlyingIndex();
  default @Nullable MysqlBaseTable getTable() {
    return getParent();
  }
}
