/*
 * Types a CockroachDB index, which can be hidden or inverted. Its owner is a
 * CRoachLikeStoredTable, so it can belong to either a CRoachLocalTable or a CRoachMatView, since
 * both list CRoachIndex in getIndices.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface CRoachIndex extends PgGPlumBaseIndex, CRoachHiddenObject, PgBaseCatalogObject, BasicModIdentifiedElement {
  BasicMetaPropertyId<Boolean> INVERTED = BasicMetaPropertyId.create("Inverted");
  @Nullable CRoachLikeStoredTable getParent();
  @Nullable CRoachSchema getSchema();
  void setClassIds(Long... classIds);
  void setClassNames(String... classNames);
  void setCollationIds(Long... collationIds);
  void setCollationNames(String... collationNames);
  void setIncludedColNames(String... includedColNames);
  boolean isInverted();
  void setInverted(boolean inverted);
  /**
   * Returns getParent. CRoachModelHelper.findIndexByObjectId searches a table's indices for a
   * CRoachIndex with a given object id.
   */
  default @Nullable CRoachLikeStoredTable getTable() {
    return getParent();
  }
}
