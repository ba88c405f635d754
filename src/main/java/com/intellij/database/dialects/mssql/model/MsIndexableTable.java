package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.families.ModFamily;

import org.jetbrains.annotations.NotNull;

/** An element that indices are made on: a table, a view or a table type. */
public interface MsIndexableTable extends MsLikeTable {
  /**
   * A plain family here; tables, views and table types narrow it to a positioning family.
   */
  @NotNull ModFamily<? extends MsIndex> getIndices();
}
