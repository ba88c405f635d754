/*
 * A column of a MySQL view; getView by default returns getParent, possibly null.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseViewColumn;

import org.jetbrains.annotations.Nullable;

public interface MysqlViewColumn extends MysqlBaseViewColumn {
  @Nullable MysqlView getParent();
  default @Nullable MysqlView getView() {
    return getParent();
  }
}
