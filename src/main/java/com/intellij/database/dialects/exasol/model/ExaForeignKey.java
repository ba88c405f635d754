/*
 * Declares an Exasol foreign key, owned by its table. getTable returns that parent, and
 * getRefTable returns the referenced table.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface ExaForeignKey extends ExaConstraint, BasicModForeignKey {
  @Nullable ExaTable getParent();
  @Nullable ExaTable getRefTable();
  @Nullable ExaSchema getSchema_2();
  default @Nullable ExaTable getTable() {
    return getParent();
  }
}
