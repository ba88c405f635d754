package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModConstraint;

import org.jetbrains.annotations.Nullable;

/** A constraint of a MySQL or MariaDB table: a key, a foreign key or a check. */
public interface MysqlBaseConstraint extends BasicModConstraint {
  /**
   * Narrows the inherited parent to a MySQL table, which may be null.
   */
  @Nullable MysqlBaseTable getParent();
}
