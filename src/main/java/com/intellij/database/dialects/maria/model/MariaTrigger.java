/*
 * A trigger of a MariaDB table, whose getTable returns the parent.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger;

import org.jetbrains.annotations.Nullable;

public interface MariaTrigger extends MysqlBaseTrigger {
  @Nullable MariaTable getParent();
  default @Nullable MariaTable getTable() {
    return getParent();
  }
}
