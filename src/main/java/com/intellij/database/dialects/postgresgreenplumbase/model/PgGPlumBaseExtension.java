/*
 * Describes an extension as a named catalog object. It holds a version string, a list of available
 * updates, and a schema linked by the ExtSchema reference.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgGPlumBaseExtension extends BasicModNamedElement, PgBaseCatalogObject {
  /**
   * getAvailableUpdates is declared non-null, while its setter has no annotation, so readers can
   * iterate without a null check.
   */
  BasicMetaPropertyId<List<String>> AVAILABLE_UPDATES = BasicMetaPropertyId.create("AvailableUpdates");
  /**
   * Typed to PgGPlumBaseSchema. Only the reference is settable, and getExtSchema returns the
   * schema it names, or null.
   */
  BasicMetaReferenceId<PgGPlumBaseSchema> EXT_SCHEMA_REF = BasicMetaReferenceId.create("ExtSchema");
  BasicMetaPropertyId<String> VERSION = BasicMetaPropertyId.create("Version");
  @NotNull List<String> getAvailableUpdates();
  @Nullable PgGPlumBaseSchema getExtSchema();
  @Nullable BasicReference getExtSchemaRef();
  @Nullable String getVersion();
  void setAvailableUpdates(List<String> availableUpdates);
  void setExtSchemaRef(@Nullable BasicReference ref);
  void setVersion(@Nullable String version);
}
