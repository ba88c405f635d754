/*
 * Models a defined type through four properties, each with a meta id, getter and setter: its
 * sub-kind, a definition text, a default expression and a not-null flag.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgBaseDefType extends BasicModNamedElement {
  BasicMetaPropertyId<String> DEFAULT_EXPRESSION = BasicMetaPropertyId.create("DefaultExpression");
  BasicMetaPropertyId<String> DEFINITION = BasicMetaPropertyId.create("Definition");
  BasicMetaPropertyId<Boolean> NOT_NULL = BasicMetaPropertyId.create("NotNull");
  BasicMetaPropertyId<PgDataTypeSubKind> SUB_KIND = BasicMetaPropertyId.create("SubKind");
  @Nullable String getDefaultExpression();
  @Nullable String getDefinition();
  /**
   * The sub-kind is declared non-null in both getter and setter, while the definition and the
   * default expression may be null.
   */
  @NotNull PgDataTypeSubKind getSubKind();
  boolean isNotNull();
  void setDefaultExpression(@Nullable String defaultExpression);
  void setDefinition(@Nullable String definition);
  void setNotNull(boolean notNull);
  void setSubKind(@NotNull PgDataTypeSubKind subKind);
}
