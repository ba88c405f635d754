/*
 * A MySQL foreign key: getParent is its table, getRefTable the referenced table; both may be null.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseForeignKey;

import org.jetbrains.annotations.Nullable;

public interface MysqlForeignKey extends MysqlBaseForeignKey {
  @Nullable MysqlTable getParent();
  @Nullable MysqlTable getRefTable();
  default @Nullable MysqlTable getTable() {
    return getParent();
  }
}
