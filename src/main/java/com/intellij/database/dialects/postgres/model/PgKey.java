/*
 * Key constraint owned by a local table, with exclusion operators given by ids and names and an
 * optional underlying index; getLocalTable returns the parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgKey extends PgGPlumBaseKey, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgLocalTable getParent();
  @Nullable PgSchema getSchema();
  void setExclusionOperatorIds(Long... exclusionOperatorIds);
  void setExclusionOperatorNames(String... exclusionOperatorNames);
  /**
   * Nullable link to a PgIndex, an element kept under a local table or a materialized view.
   */
  @Nullable PgIndex getUnderlyingIndex();
  default @Nullable PgLocalTable getLocalTable() {
    return getParent();
  }
}
