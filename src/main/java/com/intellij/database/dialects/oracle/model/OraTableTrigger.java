/*
 * A trigger whose parent is a table; getTable returns that same parent.
 */
package com.intellij.database.dialects.oracle.model;

import org.jetbrains.annotations.Nullable;

public interface OraTableTrigger extends OraTrigger {
  @Nullable OraTable getParent();
  default @Nullable OraTable getTable() {
    return getParent();
  }
}
