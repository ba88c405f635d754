/*
 * Declares a column of an Exasol foreign table. getForeignTable is another name for getParent, and
 * both may return null.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModTableOrViewColumn;

import org.jetbrains.annotations.Nullable;

public interface ExaForeignTableColumn extends BasicModTableOrViewColumn {
  @Nullable ExaForeignTable getParent();
  @Nullable ExaVirtualSchema getSchema_2();
  default @Nullable ExaForeignTable getForeignTable() {
    return getParent();
  }
}
