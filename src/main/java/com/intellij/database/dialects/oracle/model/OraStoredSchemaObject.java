package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/** An Oracle schema object stored in a tablespace: a table, a cluster, an index. */
public interface OraStoredSchemaObject extends OraSchemaObject {
  BasicMetaPropertyId<String> TABLESPACE_NAME = BasicMetaPropertyId.create("TablespaceName");
  /**
   * Null when no tablespace name is set for the object.
   */
  @Nullable String getTablespaceName();
  void setTablespaceName(String tablespaceName);
}
