package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModTrigger;

import org.jetbrains.annotations.Nullable;

public interface DerbyTrigger extends BasicModTrigger {
  @Nullable DerbyTable getParent();
  /**
   * Same as getParent under a table name; null whenever the parent is.
   */
  default @Nullable DerbyTable getTable() {
    return getParent();
  }
}
