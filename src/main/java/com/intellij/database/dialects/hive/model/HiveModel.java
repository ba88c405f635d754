package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of an Apache Hive metastore. */
public interface HiveModel extends BasicModel {
  /**
   * The root is narrowed to HiveRoot and is declared not null.
   */
  @Override @NotNull HiveRoot getRoot();
}
