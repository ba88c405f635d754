package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the MySQL model's elements call; MySQL adds nothing to the general ones. */
public final class MysqlGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Private, so the inherited helpers are reached through the class and never through an instance.
   */
  private MysqlGeneratedModelUtil() {
  }
}
