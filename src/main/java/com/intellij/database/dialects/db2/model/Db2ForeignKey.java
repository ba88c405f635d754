/*
 * A foreign key of a Db2 table, whose getTable returns its parent table.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface Db2ForeignKey extends BasicModForeignKey, Db2Constraint {
  @Nullable Db2Table getParent();
  @Nullable Db2Schema getSchema();
  default @Nullable Db2Table getTable() {
    return getParent();
  }
}
