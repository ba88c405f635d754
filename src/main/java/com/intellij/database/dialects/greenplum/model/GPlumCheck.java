/*
 * Models a check constraint whose parent is a Greenplum table, with the schema reported separately
 * from that parent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCheck;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumCheck extends PgGPlumBaseCheck, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumTable getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * Alias of getParent, so it returns the owning table or null.
   */
  default @Nullable GPlumTable getTable() {
    return getParent();
  }
}
