package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModSynonym;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface OraSynonym extends OraMajorObject, BasicModSynonym {
  BasicMetaPropertyId<Boolean> INVALID = BasicMetaPropertyId.create("Invalid");
  @Nullable OraSchema getParent();
  boolean isInvalid();
  void setInvalid(boolean invalid);
}
