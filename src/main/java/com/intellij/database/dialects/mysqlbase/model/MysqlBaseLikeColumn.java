package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModTableOrViewColumn;

import org.jetbrains.annotations.Nullable;

/** A column of a MySQL or MariaDB table or view. */
public interface MysqlBaseLikeColumn extends BasicModTableOrViewColumn {
  /**
   * The parent is narrowed to a table or view; either kind can appear.
   */
  @Nullable MysqlBaseLikeTable getParent();
}
