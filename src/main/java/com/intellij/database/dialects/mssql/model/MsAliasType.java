/*
 * An alias type that belongs to a schema: a custom type with a data type and extended properties,
 * whose schema is its parent.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModTypedElement;

import org.jetbrains.annotations.Nullable;

public interface MsAliasType extends MsCustomType, BasicModTypedElement, MsExtendedPropertiesHolder {
  @Nullable MsSchema getParent();
  @Override
  default @Nullable MsSchema getSchema() {
    return getParent();
  }
}
