/*
 * An index of a MariaDB table, extending the MySQL-base index; getTable returns its parent.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseIndex;

import org.jetbrains.annotations.Nullable;

public interface MariaIndex extends MysqlBaseIndex {
  @Nullable MariaTable getParent();
  default @Nullable MariaTable getTable() {
    return getParent();
  }
}
