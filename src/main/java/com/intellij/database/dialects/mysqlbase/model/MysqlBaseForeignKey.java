/*
 * Models a foreign key of a table that points at a referenced table; getTable returns getParent.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface MysqlBaseForeignKey extends MysqlBaseConstraint, BasicModForeignKey {
  @Nullable MysqlBaseTable getParent();
  @Nullable MysqlBaseTable getRefTable();
  default @Nullable MysqlBaseTable getTable() {
    return getParent();
  }
}
