/*
 * Declares a foreign key of a generic table. getTable is the owning table, and getRefTable is the
 * referenced one.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface GenericForeignKey extends BasicModForeignKey {
  @Nullable GenericTable getParent();
  @Nullable GenericTable getRefTable();
  default @Nullable GenericTable getTable() {
    return getParent();
  }
}
