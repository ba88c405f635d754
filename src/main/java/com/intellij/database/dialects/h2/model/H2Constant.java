package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface H2Constant extends BasicModNamedElement, BasicModIdentifiedElement, BasicModTypedElement {
  BasicMetaPropertyId<String> VALUE = BasicMetaPropertyId.create("Value");
  @Nullable H2Schema getParent();
  @Nullable String getValue();
  void setValue(@Nullable String value);
  @Override
  default @Nullable H2Schema getSchema() {
    return getParent();
  }
}
