package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSynonym;

import org.jetbrains.annotations.Nullable;

public interface H2Synonym extends BasicModSynonym, BasicModIdentifiedElement {
  @Nullable H2Schema getParent();
  @Override @Nullable H2LikeTable getTargetObject();
  @Override
  default @Nullable H2Schema getSchema() {
    return getParent();
  }
}
