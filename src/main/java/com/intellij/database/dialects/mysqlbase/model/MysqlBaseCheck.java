/*
 * Models a check constraint on a MySQL or MariaDB table, carrying an AutoCreated flag; getTable
 * returns the same element as getParent.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface MysqlBaseCheck extends MysqlBaseConstraint, BasicModCheck {
  void setAutoCreated(boolean autoCreated);
  @Nullable MysqlBaseTable getParent();
  default @Nullable MysqlBaseTable getTable() {
    return getParent();
  }
  /**
   * Identifies the AutoCreated property in the model's metadata.
   */
  BasicMetaPropertyId<Boolean> AUTO_CREATED = BasicMetaPropertyId.create("AutoCreated");
}
