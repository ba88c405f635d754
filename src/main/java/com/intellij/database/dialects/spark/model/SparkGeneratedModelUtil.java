package com.intellij.database.dialects.spark.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the Spark SQL model's elements call; Spark SQL adds nothing to the general ones. */
public final class SparkGeneratedModelUtil extends GeneratedModelUtil {
  private SparkGeneratedModelUtil() {
  }
}
