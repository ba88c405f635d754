/*
 * Declares a trigger of a generic table; getTable returns the parent table, which may be null.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModTrigger;

import org.jetbrains.annotations.Nullable;

public interface GenericTrigger extends BasicModTrigger {
  @Nullable GenericTable getParent();
  default @Nullable GenericTable getTable() {
    return getParent();
  }
}
