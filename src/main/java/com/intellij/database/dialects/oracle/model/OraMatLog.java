package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface OraMatLog extends BasicModNamedElement {
  BasicMetaPropertyId<Boolean> WITH_NEW_VALUES = BasicMetaPropertyId.create("WithNewValues");
  BasicMetaPropertyId<Boolean> WITH_OBJECT_ID = BasicMetaPropertyId.create("WithObjectId");
  BasicMetaPropertyId<Boolean> WITH_PRIMARY_KEY = BasicMetaPropertyId.create("WithPrimaryKey");
  BasicMetaPropertyId<Boolean> WITH_ROW_ID = BasicMetaPropertyId.create("WithRowId");
  BasicMetaPropertyId<Boolean> WITH_SEQUENCE = BasicMetaPropertyId.create("WithSequence");
  @Nullable OraTable getParent();
  @Nullable OraSchema getSchema();
  default @Nullable OraTable getTable() {
    return getParent();
  }
  boolean isWithNewValues();
  boolean isWithObjectId();
  boolean isWithPrimaryKey();
  boolean isWithRowId();
  boolean isWithSequence();
  void setWithNewValues(boolean withNewValues);
  void setWithObjectId(boolean withObjectId);
  void setWithPrimaryKey(boolean withPrimaryKey);
  void setWithRowId(boolean withRowId);
  void setWithSequence(boolean withSequence);
}
