/*
 * A synonym in a schema. getTargetObject returns the major object it points to, possibly null, and
 * an invalid flag is stored with it. getSchema returns the parent schema.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModSynonym;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface MsSynonym extends BasicModSynonym, MsMajorObject {
  BasicMetaPropertyId<Boolean> INVALID = BasicMetaPropertyId.create("Invalid");
  boolean isInvalid();
  void setInvalid(boolean invalid);
  @Nullable MsSchema getParent();
  @Nullable MsMajorObject getTargetObject();
  @Override
  default @Nullable MsSchema getSchema() {
    return getParent();
  }
}
