/*
 * Describes a foreign server as a named, owned catalog object. It holds an options list, optional
 * type and version strings, and a family of user mappings.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgGPlumBaseForeignServer extends BasicModNamedElement, PgBaseObjectWithOwner, PgBaseCatalogObject {
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");
  /**
   * Type is a plain string here, with both a property id and a reference id declared for it. Only
   * the string getter and setter are offered.
   */
  BasicMetaPropertyId<String> TYPE = BasicMetaPropertyId.create("Type");
  BasicMetaReferenceId<String> TYPE_REF = BasicMetaReferenceId.create("Type");
  BasicMetaPropertyId<String> VERSION = BasicMetaPropertyId.create("Version");
  @NotNull List<String> getOptions();
  /**
   * User mappings sit below the server and are reached only through this getter.
   */
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseUserMapping> getUserMappings();
  @Nullable String getType();
  @Nullable String getVersion();
  void setOptions(List<String> options);
  void setType(@Nullable String type);
  void setVersion(@Nullable String version);
}
