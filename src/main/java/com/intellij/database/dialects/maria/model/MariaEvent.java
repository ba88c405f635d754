/*
 * An event of the MariaDB model held by a schema; getSchema is narrowed to return that parent.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseEvent;

import org.jetbrains.annotations.Nullable;

public interface MariaEvent extends MysqlBaseEvent {
  @Nullable MariaSchema getParent();
  @Override
  default @Nullable MariaSchema getSchema() {
    return getParent();
  }
}
