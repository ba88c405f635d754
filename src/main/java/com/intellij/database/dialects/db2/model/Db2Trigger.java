/*
 * Model view of a Db2 trigger whose parent is a table or view; it keeps its own schema name as a
 * string property instead of reading it from the parent.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface Db2Trigger extends BasicModTrigger {
  BasicMetaPropertyId<String> SCHEMA_NAME = BasicMetaPropertyId.create("SchemaName");
  @Nullable Db2TriggerTarget getParent();
  @Nullable String getSchemaName();
  default @Nullable Db2TriggerTarget getTriggerTarget() {
    return getParent();
  }
  void setSchemaName(String schemaName);
}
