/*
 * Types a CockroachDB key owned by a CRoachLocalTable. Like indices and columns, a key can be
 * hidden, and it may name an underlying CRoachIndex.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseKey;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface CRoachKey extends PgGPlumBaseKey, PgBaseKey, CRoachHiddenObject, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable CRoachLocalTable getParent();
  @Nullable CRoachSchema getSchema();
  void setExclusionOperatorIds(Long... exclusionOperatorIds);
  void setExclusionOperatorNames(String... exclusionOperatorNames);
  /**
   * Nullable; returns the same CRoachIndex type that CRoachLocalTable.getIndices lists.
   */
  @Nullable CRoachIndex getUnderlyingIndex();
  default @Nullable CRoachLocalTable getLocalTable() {
    return getParent();
  }
}
