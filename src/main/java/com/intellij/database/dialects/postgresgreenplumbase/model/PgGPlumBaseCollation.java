/*
 * Describes a named, owned catalog collation that carries two optional strings, the collate
 * setting and the character-type setting, each stored under its own property id.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseCollation extends BasicModNamedElement, PgBaseObjectWithOwner, PgBaseCatalogObject {
  /**
   * Both strings are nullable in getter and setter alike, so a setting that is absent reads back
   * as null.
   */
  BasicMetaPropertyId<String> COLLATE = BasicMetaPropertyId.create("Collate");
  BasicMetaPropertyId<String> C_TYPE = BasicMetaPropertyId.create("CType");
  @Nullable String getCType();
  @Nullable String getCollate();
  void setCType(@Nullable String cType);
  void setCollate(@Nullable String collate);
}
