/*
 * Extension installed in a database, with its own schema link and a list of available updates;
 * getDatabase returns the parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseExtension;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgExtension extends PgGPlumBaseExtension, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgDatabase getParent();
  void setAvailableUpdates(String... availableUpdates);
  /**
   * Kept separate from the parent, which is a database, not a schema.
   */
  @Nullable PgSchema getExtSchema();
  @Override
  default @Nullable PgDatabase getDatabase() {
    return getParent();
  }
}
