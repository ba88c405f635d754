/*
 * Collation kept under a schema with an owning role; getSchema returns the parent directly, so
 * both are null together.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgCollation extends PgGPlumBaseCollation, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgSchema getParent();
  /**
   * The owner is typed as PgRole, the element that sits under the model root.
   */
  @Nullable PgRole getOwner();
  @Override
  default @Nullable PgSchema getSchema() {
    return getParent();
  }
}
