/*
 * Models an extension held by a Greenplum database. It carries the schema it refers to through
 * getExtSchema and a varargs setter for its available updates.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseExtension;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumExtension extends PgGPlumBaseExtension, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumDatabase getParent();
  void setAvailableUpdates(String... availableUpdates);
  @Nullable GPlumSchema getExtSchema();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    return getParent();
  }
}
