/*
 * Models a check constraint of an Oracle table; getTable returns getParent, which may be null.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModCheck;

import org.jetbrains.annotations.Nullable;

public interface OraCheck extends BasicModCheck, OraConstraint {
  @Nullable OraTable getParent();
  @Nullable OraSchema getSchema();
  default @Nullable OraTable getTable() {
    return getParent();
  }
}
