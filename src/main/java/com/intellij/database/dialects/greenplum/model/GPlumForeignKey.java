/*
 * Models a foreign key of a Greenplum local table. The referenced table may be any GPlumTable
 * kind, because getRefTable is typed to that base interface.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumForeignKey extends PgBaseForeignKey, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumLocalTable getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * Referenced column positions arrive as Short varargs.
   */
  void setRefColPositions(Short... colPositions);
  @Nullable GPlumTable getRefTable();
  /**
   * Alias of getParent.
   */
  default @Nullable GPlumLocalTable getLocalTable() {
    return getParent();
  }
}
