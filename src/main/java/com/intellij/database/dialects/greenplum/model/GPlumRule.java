/*
 * Declares a rule on a stored-table-like object. getLikeStoredTable returns the nullable parent,
 * while getSchema has no default here and is left to the implementation.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRule;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumRule extends PgGPlumBaseRule, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumLikeStoredTable getParent();
  @Nullable GPlumSchema getSchema();
  default @Nullable GPlumLikeStoredTable getLikeStoredTable() {
    return getParent();
  }
}
