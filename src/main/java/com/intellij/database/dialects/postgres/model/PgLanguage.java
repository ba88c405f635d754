/*
 * Procedural language kept at database level, declaring nothing beyond what it inherits;
 * getDatabase returns the parent, so the two are null together.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLanguage;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgLanguage extends PgGPlumBaseLanguage, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgDatabase getParent();
  @Override
  default @Nullable PgDatabase getDatabase() {
    return getParent();
  }
}
