/*
 * A rule that belongs to a table-like stored element, its parent, which getLikeStoredTable
 * returns; the schema comes from a separately declared getSchema rather than from that parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRule;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgRule extends PgGPlumBaseRule, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgLikeStoredTable getParent();
  @Nullable PgSchema getSchema();
  default @Nullable PgLikeStoredTable getLikeStoredTable() {
    return getParent();
  }
}
