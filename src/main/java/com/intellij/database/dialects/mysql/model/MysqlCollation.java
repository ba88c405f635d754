/*
 * A MySQL collation under the root; getRoot by default returns getParent, possibly null.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCollation;

import org.jetbrains.annotations.Nullable;

public interface MysqlCollation extends MysqlBaseCollation {
  @Nullable MysqlRoot getParent();
  default @Nullable MysqlRoot getRoot() {
    return getParent();
  }
}
