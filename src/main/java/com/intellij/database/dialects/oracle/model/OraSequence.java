package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface OraSequence extends OraMajorObject, BasicModSequence {
  BasicMetaPropertyId<Boolean> BELONGS_TO_COLUMN = BasicMetaPropertyId.create("BelongsToColumn");
  BasicMetaPropertyId<Boolean> ORDERED = BasicMetaPropertyId.create("Ordered");
  @Nullable OraSchema getParent();
  boolean isBelongsToColumn();
  boolean isOrdered();
  void setBelongsToColumn(boolean belongsToColumn);
  void setOrdered(boolean ordered);
}
