/*
 * Declares an index of a generic table; getTable returns the parent table, which may be null.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModIndex;

import org.jetbrains.annotations.Nullable;

public interface GenericIndex extends BasicModIndex {
  @Nullable GenericTable getParent();
  default @Nullable GenericTable getTable() {
    return getParent();
  }
}
