/*
 * Declares the extended-properties list that many elements of this model share: a list of name,
 * value and type entries, read through a non-null getter and written through either of two
 * setters.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.NameValueType;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** An element that holds extended properties (sp_addextendedproperty): names with typed values. */
public interface MsExtendedPropertiesHolder extends BasicModElement {
  BasicMetaPropertyId<List<NameValueType>> EXTENDED_PROPERTIES = BasicMetaPropertyId.create("ExtendedProperties");
  @NotNull List<NameValueType> getExtendedProperties();
  void setExtendedProperties(List<NameValueType> extendedProperties);
  /**
   * A varargs form of the list setter above, for passing the entries one by one.
   */
  void setExtendedProperties(NameValueType... extendedProperties);
}
