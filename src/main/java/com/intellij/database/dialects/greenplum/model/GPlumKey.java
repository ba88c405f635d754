/*
 * Models a key of a Greenplum local table. It may be backed by an underlying index and may carry
 * exclusion operators, given both as ids and as names.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumKey extends PgGPlumBaseKey, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumLocalTable getParent();
  @Nullable GPlumSchema getSchema();
  void setExclusionOperatorIds(Long... exclusionOperatorIds);
  void setExclusionOperatorNames(String... exclusionOperatorNames);
  @Nullable GPlumIndex getUnderlyingIndex();
  /**
   * Alias of getParent.
   */
  default @Nullable GPlumLocalTable getLocalTable() {
    return getParent();
  }
}
