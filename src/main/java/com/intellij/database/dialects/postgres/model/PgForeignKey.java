/*
 * Foreign key owned by a local table and referring to any PgTable, which includes foreign tables;
 * getLocalTable returns the parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgForeignKey extends PgBaseForeignKey, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgLocalTable getParent();
  @Nullable PgSchema getSchema();
  /**
   * Referenced column positions are given as boxed Short values.
   */
  void setRefColPositions(Short... refColPositions);
  @Nullable PgTable getRefTable();
  default @Nullable PgLocalTable getLocalTable() {
    return getParent();
  }
}
