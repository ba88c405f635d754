package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of a ClickHouse server: databases as schemas, users, roles and functions. */
public interface CHouseModel extends BasicModel {
  /**
   * Narrows the root type, so callers reach ClickHouse's families without a cast.
   */
  @Override @NotNull CHouseRoot getRoot();
}
