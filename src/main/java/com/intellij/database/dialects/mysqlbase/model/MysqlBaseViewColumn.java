/*
 * Models a column of a view, narrowing MysqlBaseLikeColumn's parent from a table or view to a
 * view; getView returns getParent.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface MysqlBaseViewColumn extends MysqlBaseLikeColumn, BasicModViewColumn {
  @Nullable MysqlBaseView getParent();
  default @Nullable MysqlBaseView getView() {
    return getParent();
  }
}
