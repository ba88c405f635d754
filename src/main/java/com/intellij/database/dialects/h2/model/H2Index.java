/*
 * Models an H2 index as a named, identified element of an H2 table with source text. AUTO_CREATED
 * names the flag set through setAutoCreated, and getTable returns the parent.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface H2Index extends BasicModIndex, BasicModIdentifiedElement, BasicModSourceAware {
  BasicMetaPropertyId<Boolean> AUTO_CREATED = BasicMetaPropertyId.create("AutoCreated");
  @Nullable H2Table getParent();
  void setAutoCreated(boolean autoCreated);
  default @Nullable H2Table getTable() {
    return getParent();
  }
}
