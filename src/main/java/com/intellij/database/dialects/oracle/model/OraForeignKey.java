/*
 * Models a foreign key constraint of an Oracle table; getTable returns getParent, which may be
 * null.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface OraForeignKey extends BasicModForeignKey, OraConstraint {
  @Nullable OraTable getParent();
  @Nullable OraSchema getSchema();
  default @Nullable OraTable getTable() {
    return getParent();
  }
}
