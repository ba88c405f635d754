/*
 * Declares a key of an Exasol table, owned by that table. getUnderlyingIndex gives the index
 * behind the key, which may be null.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModKey;

import org.jetbrains.annotations.Nullable;

public interface ExaKey extends ExaConstraint, BasicModKey {
  @Nullable ExaTable getParent();
  @Nullable ExaSchema getSchema_2();
  @Nullable ExaIndex getUnderlyingIndex();
  default @Nullable ExaTable getTable() {
    return getParent();
  }
}
