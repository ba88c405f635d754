/*
 * A collation held directly by the MariaDB root rather than by a schema; getRoot returns that
 * parent.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCollation;

import org.jetbrains.annotations.Nullable;

public interface MariaCollation extends MysqlBaseCollation {
  @Nullable MariaRoot getParent();
  default @Nullable MariaRoot getRoot() {
    return getParent();
  }
}
