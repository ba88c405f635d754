package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface H2Trigger extends BasicModTrigger, BasicModIdentifiedElement {
  BasicMetaPropertyId<String> SCHEMA_NAME = BasicMetaPropertyId.create("SchemaName");
  @Nullable H2Table getParent();
  @Nullable String getSchemaName();
  void setSchemaName(@Nullable String schemaName);
  default @Nullable H2Table getTable() {
    return getParent();
  }
}
