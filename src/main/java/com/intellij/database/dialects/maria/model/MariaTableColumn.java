/*
 * A column of a MariaDB table that may carry its own collation besides its parent table.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn;

import org.jetbrains.annotations.Nullable;

public interface MariaTableColumn extends MysqlBaseTableColumn {
  @Nullable MariaCollation getCollation();
  @Nullable MariaTable getParent();
  default @Nullable MariaTable getTable() {
    return getParent();
  }
}
