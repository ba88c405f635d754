/*
 * Describes a Redshift language owned by a database. getDatabase is overridden to return the
 * parent, so both calls give the same database or both give null.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseLanguage;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface RsLanguage extends PgBaseLanguage, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable RsDatabase getParent();
  @Override
  default @Nullable RsDatabase getDatabase() {
    return getParent();
  }
}
