package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A table-like Oracle object: a table, a view or a materialized view. */
public interface OraLikeTable extends OraMajorObject, BasicModTableOrView {
  /**
   * The row type is kept as two names, a schema name and an object name, not as a reference;
   * either may be null.
   */
  BasicMetaPropertyId<String> ROW_TYPE_OBJECT_NAME = BasicMetaPropertyId.create("RowTypeObjectName");
  BasicMetaPropertyId<String> ROW_TYPE_SCHEMA_NAME = BasicMetaPropertyId.create("RowTypeSchemaName");
  @Nullable String getRowTypeObjectName();
  @Nullable String getRowTypeSchemaName();
  void setRowTypeObjectName(String rowTypeObjectName);
  void setRowTypeSchemaName(String rowTypeSchemaName);
  /** The triggers on the table or view. */
  @NotNull ModNamingIdentifyingFamily<? extends OraTrigger> getTriggers();
}
