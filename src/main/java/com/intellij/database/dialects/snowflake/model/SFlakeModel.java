package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of a Snowflake account: databases, warehouses, users and roles. */
public interface SFlakeModel extends BasicModel {
  /**
   * Narrows the basic root to the Snowflake root, which is never null.
   */
  @Override @NotNull SFlakeRoot getRoot();
}
