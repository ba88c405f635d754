package com.intellij.database.dialects.mysql.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of a MySQL database. */
public interface MysqlModel extends BasicModel {
  /**
   * Overridden so that callers get a MysqlRoot without a cast.
   */
  @Override @NotNull MysqlRoot getRoot();
}
