/*
 * Declares a tablespace of the PostgreSQL and Greenplum model: a named catalog object with an
 * owner, an optional location and a list of option strings.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgGPlumBaseTablespace extends BasicModNamedElement, PgBaseObjectWithOwner, PgBaseCatalogObject {
  BasicMetaPropertyId<String> LOCATION = BasicMetaPropertyId.create("Location");
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");
  @Nullable String getLocation();
  @NotNull List<String> getOptions();
  void setLocation(@Nullable String location);
  /**
   * Accepts null, although getOptions is declared never to return null.
   */
  void setOptions(@Nullable List<String> options);
}
