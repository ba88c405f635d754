/*
 * Declares a column of a generic table; getTable returns the parent table, which may be null.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModTableColumn;

import org.jetbrains.annotations.Nullable;

public interface GenericTableColumn extends BasicModTableColumn {
  @Nullable GenericTable getParent();
  default @Nullable GenericTable getTable() {
    return getParent();
  }
}
