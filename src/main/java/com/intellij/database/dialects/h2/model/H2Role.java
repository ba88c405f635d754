/*
 * Models an H2 role as a named, identified element of an H2 database. AUTO_CREATED names the flag
 * set through setAutoCreated, and getDatabase returns the parent.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface H2Role extends BasicModNamedElement, BasicModIdentifiedElement {
  BasicMetaPropertyId<Boolean> AUTO_CREATED = BasicMetaPropertyId.create("AutoCreated");
  @Nullable H2Database getParent();
  void setAutoCreated(boolean autoCreated);
  @Override
  default @Nullable H2Database getDatabase() {
    return getParent();
  }
}
