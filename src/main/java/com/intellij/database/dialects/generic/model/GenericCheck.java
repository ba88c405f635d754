/*
 * Declares a check constraint of a generic table; getTable returns the parent table, which may be
 * null.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModCheck;

import org.jetbrains.annotations.Nullable;

public interface GenericCheck extends BasicModCheck {
  @Nullable GenericTable getParent();
  default @Nullable GenericTable getTable() {
    return getParent();
  }
}
