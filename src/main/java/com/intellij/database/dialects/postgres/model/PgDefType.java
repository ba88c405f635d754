/*
 * User-defined type under a schema, with check constraints, ordered attributes, an optional base
 * type, an owner and a sub-category. Casts, table columns and other types refer to it through
 * their type links.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgDataTypeSubCategory;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefType;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgDefType extends PgGPlumBaseDefType, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  /**
   * Identifier of the sub-category property, pairing by name with setSubCategory below.
   */
  BasicMetaPropertyId<PgDataTypeSubCategory> SUB_CATEGORY = BasicMetaPropertyId.create("SubCategory");
  @Nullable PgSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends PgDefTypeCheck> getChecks();
  /**
   * Attributes sit in a positioning family, so their order is kept, while checks use a family
   * keyed by name and identifier.
   */
  @NotNull ModPositioningNamingFamily<? extends PgDefTypeAttribute> getAttributes();
  /**
   * Labels are set as varargs strings; no getter for them is declared here.
   */
  void setLabels(String... labels);
  @Nullable PgDefType getBaseType();
  @NotNull PgDataTypeSubCategory getSubCategory();
  void setSubCategory(@NotNull PgDataTypeSubCategory subCategory);
  @Nullable PgRole getOwner();
  @Override
  default @Nullable PgSchema getSchema() {
    return getParent();
  }
}
