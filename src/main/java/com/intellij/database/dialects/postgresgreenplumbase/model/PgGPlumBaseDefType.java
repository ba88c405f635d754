/*
 * Extends the base user-defined type with an optional base type linked by reference, a list of
 * labels, a family of checks and a positioning family of attributes.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseDefType;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import com.intellij.database.model.families.ModPositioningNamingFamily;

public interface PgGPlumBaseDefType extends PgBaseDefType {
  /**
   * The id is typed to PgGPlumBaseDefType, so a base-type reference points at another type of the
   * same kind.
   */
  BasicMetaReferenceId<PgGPlumBaseDefType> BASE_TYPE_REF = BasicMetaReferenceId.create("BaseType");
  BasicMetaPropertyId<List<String>> LABELS = BasicMetaPropertyId.create("Labels");
  @Nullable PgGPlumBaseDefType getBaseType();
  @Nullable BasicReference getBaseTypeRef();
  /**
   * Declared non-null, so callers may iterate the labels without a null check.
   */
  @NotNull List<String> getLabels();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseDefTypeCheck> getChecks();
  void setBaseTypeRef(@Nullable BasicReference ref);
  void setLabels(List<String> labels);
  @NotNull ModPositioningNamingFamily<? extends PgGPlumBaseDefTypeAttribute> getAttributes();
}
