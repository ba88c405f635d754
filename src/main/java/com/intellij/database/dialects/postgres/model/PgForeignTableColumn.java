/*
 * Column of a foreign table, with options and a defined type.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTableColumn;

import org.jetbrains.annotations.Nullable;

public interface PgForeignTableColumn extends PgGPlumBaseForeignTableColumn {
  @Nullable PgForeignTable getParent();
  void setOptions(String... options);
  @Nullable PgDefType getType();
  @Override
  default @Nullable PgSchema getSchema() {
    // Goes through the table: null when the column has no parent, otherwise the table's schema,
    // which PgForeignTable takes from its own parent.
    PgForeignTable parent = getParent();
    return parent == null ? null : parent.getSchema();
  }
  default @Nullable PgForeignTable getForeignTable() {
    return getParent();
  }
}
