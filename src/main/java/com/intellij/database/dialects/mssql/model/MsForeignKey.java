/*
 * A foreign key of a table: getParent and getTable return the owning table, and getRefTable
 * returns the referenced table. Both may be null.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface MsForeignKey extends BasicModForeignKey, MsSchemaObject {
  @Nullable MsTable getParent();
  @Nullable MsTable getRefTable();
  default @Nullable MsTable getTable() {
    return getParent();
  }
}
