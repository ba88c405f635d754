/*
 * Declares a Redshift foreign key held by its table; the table it refers to is a separate
 * reference and can differ from the parent.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface RsForeignKey extends PgBaseForeignKey, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable RsTable getParent();
  @Nullable RsSchema getSchema();
  /**
   * Takes the referenced column positions as Short varargs, e.g. setRefColPositions((short) 1,
   * (short) 3).
   */
  void setRefColPositions(Short... refColPositions);
  @Nullable RsTable getRefTable();
  /**
   * Returns the parent, the table that owns the key, and not getRefTable.
   */
  default @Nullable RsTable getTable() {
    return getParent();
  }
}
