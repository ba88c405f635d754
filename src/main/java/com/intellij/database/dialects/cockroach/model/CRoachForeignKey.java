/*
 * Types a CockroachDB foreign key owned by a CRoachLocalTable, which getLocalTable returns by way
 * of getParent.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface CRoachForeignKey extends PgBaseForeignKey, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable CRoachLocalTable getParent();
  @Nullable CRoachSchema getSchema();
  void setRefColPositions(Short... refColPositions);
  /**
   * The referenced table is typed as any CRoachTable, which is wider than the owning
   * CRoachLocalTable.
   */
  @Nullable CRoachTable getRefTable();
  default @Nullable CRoachLocalTable getLocalTable() {
    return getParent();
  }
}
