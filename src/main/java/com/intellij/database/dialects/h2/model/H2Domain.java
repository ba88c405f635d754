package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;

import org.jetbrains.annotations.Nullable;

public interface H2Domain extends BasicModNamedElement, BasicModIdentifiedElement, BasicModSourceAware {
  @Nullable H2Schema getParent();
  @Override
  default @Nullable H2Schema getSchema() {
    return getParent();
  }
}
