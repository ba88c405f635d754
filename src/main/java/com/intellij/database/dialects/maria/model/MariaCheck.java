/*
 * A MariaDB check, extending the MySQL-base one, whose table is its parent.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCheck;

import org.jetbrains.annotations.Nullable;

public interface MariaCheck extends MysqlBaseCheck {
  @Nullable MariaTable getParent();
  default @Nullable MariaTable getTable() {
    return getParent();
  }
}
