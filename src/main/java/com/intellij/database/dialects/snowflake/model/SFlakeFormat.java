/*
 * Model interface of a named file format in a schema, holding its type and its options as a list
 * of name-value pairs.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.NameValue;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface SFlakeFormat extends BasicModNamedElement {
  @Nullable SFlakeSchema getParent();
  @NotNull List<NameValue> getProperties();
  void setProperties(List<NameValue> properties);
  /**
   * This is the varargs form of the list setter above, for options passed one by one.
   */
  void setProperties(NameValue... properties);
  @Nullable String getType();
  void setType(String type);
  /**
   * This overrides the base getSchema with the parent, typed as a schema or null.
   */
  @Override
  default @Nullable SFlakeSchema getSchema() {
    return getParent();
  }
  BasicMetaPropertyId<List<NameValue>> PROPERTIES = BasicMetaPropertyId.create("Properties");
  BasicMetaPropertyId<String> TYPE = BasicMetaPropertyId.create("Type");
}
