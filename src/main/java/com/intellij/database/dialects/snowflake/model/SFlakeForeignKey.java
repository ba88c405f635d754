/*
 * Model interface of a foreign key whose parent is the table that declares it; getTable returns
 * that parent.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface SFlakeForeignKey extends BasicModForeignKey {
  @Nullable SFlakeTable getParent();
  @Nullable SFlakeTable getRefTable();
  default @Nullable SFlakeTable getTable() {
    return getParent();
  }
}
