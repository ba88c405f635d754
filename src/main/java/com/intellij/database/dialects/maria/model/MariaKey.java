/*
 * A key of a MariaDB table, whose underlying index is narrowed to a MariaDB index as well.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseKey;

import org.jetbrains.annotations.Nullable;

public interface MariaKey extends MysqlBaseKey {
  @Nullable MariaTable getParent();
  @Nullable MariaIndex getUnderlyingIndex();
  default @Nullable MariaTable getTable() {
    return getParent();
  }
}
