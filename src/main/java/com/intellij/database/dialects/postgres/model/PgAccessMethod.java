/*
 * Database-level access method with a handler routine. PgIndex, PgLocalTable, PgOperatorClass and
 * PgOperatorFamily link to it, and getDatabase returns the parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAccessMethod;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgAccessMethod extends PgGPlumBaseAccessMethod, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgDatabase getParent();
  @Nullable PgRoutine getHandler();
  @Override
  default @Nullable PgDatabase getDatabase() {
    return getParent();
  }
}
