package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModLikeTable;

import org.jetbrains.annotations.Nullable;

/** An element with columns and indices: a table, a view or a table type. */
public interface MsLikeTable extends BasicModLikeTable, MsMajorObject {
  /**
   * Redeclared to narrow the schema to MsSchema; it may still be null.
   */
  @Override @Nullable MsSchema getSchema();
}
