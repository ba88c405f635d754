/*
 * A column of a MariaDB view; getView returns the parent view.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseViewColumn;

import org.jetbrains.annotations.Nullable;

public interface MariaViewColumn extends MysqlBaseViewColumn {
  @Nullable MariaView getParent();
  default @Nullable MariaView getView() {
    return getParent();
  }
}
