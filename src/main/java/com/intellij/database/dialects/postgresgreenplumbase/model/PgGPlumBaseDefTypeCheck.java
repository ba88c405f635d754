/*
 * Describes a named check reached through a defined type's checks family. It is a catalog object
 * whose only data of its own is an optional predicate string, stored under the Predicate id.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseDefTypeCheck extends BasicModNamedElement, PgBaseCatalogObject {
  BasicMetaPropertyId<String> PREDICATE = BasicMetaPropertyId.create("Predicate");
  @Nullable String getPredicate();
  void setPredicate(@Nullable String predicate);
}
