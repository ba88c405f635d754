package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of a SQL Server instance. */
public interface MsModel extends BasicModel {
  /**
   * Narrowed to MsRoot and never null, so every model has a root to start from.
   */
  @Override @NotNull MsRoot getRoot();
}
