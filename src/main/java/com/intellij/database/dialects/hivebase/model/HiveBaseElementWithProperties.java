/*
 * The property list shared by Hive and Spark elements. The list is stored under the PROPERTIES id
 * and is read as a list of name-value pairs that is declared non-null.
 */
package com.intellij.database.dialects.hivebase.model;

import com.intellij.database.model.NameValue;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** A Hive or Spark element with a list of named properties (TBLPROPERTIES, DBPROPERTIES). */
public interface HiveBaseElementWithProperties extends BasicModElement {
  BasicMetaPropertyId<List<NameValue>> PROPERTIES = BasicMetaPropertyId.create("Properties");
  @NotNull List<NameValue> getProperties();
  /**
   * There are two setters, one taking a list that may be null and one taking varargs, and the
   * getter is still declared non-null whatever was set.
   */
  void setProperties(@Nullable List<NameValue> properties);
  void setProperties(NameValue... properties);
}
