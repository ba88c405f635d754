package com.intellij.database.dialects.spark.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of an Apache Spark SQL catalog. */
public interface SparkModel extends BasicModel {
  /**
   * Narrows getRoot() to the Spark root, never null.
   */
  @Override @NotNull SparkRoot getRoot();
}
