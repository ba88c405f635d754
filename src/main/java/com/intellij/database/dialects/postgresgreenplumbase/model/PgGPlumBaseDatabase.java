/*
 * Describes a database node of the model. It holds flags for connections and template use, a set
 * of PgRelation values, and a tablespace linked by reference. It also exposes families of child
 * objects: access methods, casts, extensions, languages and foreign data wrappers.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRelation;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Set;
import com.intellij.database.model.basic.BasicModNamedElement;

public interface PgGPlumBaseDatabase extends PgBaseDatabase, BasicModNamedElement {
  BasicMetaPropertyId<Boolean> ALLOW_CONNECTIONS = BasicMetaPropertyId.create("AllowConnections");
  /**
   * The setter accepts null while getRelations is declared non-null, so readers need no null
   * check.
   */
  BasicMetaPropertyId<Set<PgRelation>> RELATIONS = BasicMetaPropertyId.create("Relations");
  BasicMetaReferenceId<PgGPlumBaseTablespace> TABLESPACE_REF = BasicMetaReferenceId.create("Tablespace");
  BasicMetaPropertyId<Boolean> TEMPLATE = BasicMetaPropertyId.create("Template");
  @NotNull Set<PgRelation> getRelations();
  /**
   * Each child family is exposed only through a getter. The wildcard element type lets
   * implementations return families of their own subtypes.
   */
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseAccessMethod> getAccessMethods();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseCast> getCasts();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseExtension> getExtensions();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseLanguage> getLanguages();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseForeignDataWrapper> getForeignDataWrappers();
  /**
   * Only the reference is settable. getTablespace returns the tablespace it names, which may be
   * null.
   */
  @Nullable PgGPlumBaseTablespace getTablespace();
  @Nullable BasicReference getTablespaceRef();
  boolean isAllowConnections();
  boolean isTemplate();
  void setAllowConnections(boolean allowConnections);
  void setRelations(@Nullable Set<PgRelation> relations);
  void setTablespaceRef(@Nullable BasicReference ref);
  void setTemplate(boolean template);
}
