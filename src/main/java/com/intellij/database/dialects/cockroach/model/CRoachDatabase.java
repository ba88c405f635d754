/*
 * Types a CockroachDB database in the model tree. Its parent is a CRoachRoot and its owner a
 * CRoachRole, and each child family is a ModNamingIdentifyingFamily whose element type is narrowed
 * by a wildcard bound. Schemas are the only family typed with a CRoach interface, and CRoachSchema
 * in turn names this type as its parent through getParent and getDatabase.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAccessMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCast;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseExtension;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignDataWrapper;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLanguage;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CRoachDatabase extends PgGPlumBaseDatabase, PgBaseObjectWithOwner, PgBaseGrantsHolder, BasicModNamedElement, BasicModIdentifiedElement {
  @Nullable CRoachRoot getParent();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseAccessMethod> getAccessMethods();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseCast> getCasts();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseExtension> getExtensions();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseForeignDataWrapper> getForeignDataWrappers();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseLanguage> getLanguages();
  /**
   * Declared non-null, unlike getParent and getOwner, so callers can iterate the schemas without a
   * null check.
   */
  @NotNull ModNamingIdentifyingFamily<? extends CRoachSchema> getSchemas();
  /**
   * May be null; the type is CRoachRole, the same type that CRoachRoot.getRoles lists.
   */
  @Nullable CRoachRole getOwner();
}
