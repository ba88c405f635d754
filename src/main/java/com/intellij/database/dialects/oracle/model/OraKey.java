/*
 * Models a key constraint of an Oracle table; getTable returns getParent, which may be null.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface OraKey extends BasicModKey, OraConstraint {
  @Nullable OraTable getParent();
  @Nullable OraSchema getSchema();
  default @Nullable OraTable getTable() {
    return getParent();
  }
}
