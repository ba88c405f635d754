/*
 * Models a language held by a Greenplum database; it declares no children or references beyond its
 * parent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLanguage;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumLanguage extends PgGPlumBaseLanguage, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumDatabase getParent();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    return getParent();
  }
}
