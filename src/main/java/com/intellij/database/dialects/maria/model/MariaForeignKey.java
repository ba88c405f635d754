/*
 * A MariaDB foreign key between its parent table and a referenced table, both typed as MariaDB
 * tables.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseForeignKey;

import org.jetbrains.annotations.Nullable;

public interface MariaForeignKey extends MysqlBaseForeignKey {
  @Nullable MariaTable getParent();
  @Nullable MariaTable getRefTable();
  default @Nullable MariaTable getTable() {
    return getParent();
  }
}
