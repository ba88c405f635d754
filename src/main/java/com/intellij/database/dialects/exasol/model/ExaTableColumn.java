/*
 * Declares a column of an Exasol table; getTable returns the parent table, which may be null.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModDistTableColumn;

import org.jetbrains.annotations.Nullable;

public interface ExaTableColumn extends BasicModDistTableColumn {
  @Nullable ExaTable getParent();
  @Nullable ExaSchema getSchema_2();
  default @Nullable ExaTable getTable() {
    return getParent();
  }
}
