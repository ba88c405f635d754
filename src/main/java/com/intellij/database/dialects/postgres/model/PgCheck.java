/*
 * Check constraint owned by a table, local or foreign, since both list PgCheck in getChecks;
 * getTable returns the parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCheck;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgCheck extends PgGPlumBaseCheck, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgTable getParent();
  /**
   * Declared apart from the parent; no default here derives it from the table.
   */
  @Nullable PgSchema getSchema();
  default @Nullable PgTable getTable() {
    return getParent();
  }
}
