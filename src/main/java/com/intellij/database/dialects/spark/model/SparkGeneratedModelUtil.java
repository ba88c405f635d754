package com.intellij.database.dialects.spark.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModForeignKey;

import java.util.List;

/** The model helpers that the Spark model's elements call. */
public final class SparkGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Only static helpers are declared; the private constructor prevents instances from being
   * created.
   */
  private SparkGeneratedModelUtil() {
  }

  /** A Spark foreign key keeps no referenced column names of its own: they are those of the key it references. */
  public static List<String> getRefColNames(BasicForeignKey fk) {
    return getRefColNamesByKey(fk);
  }

  public static void setRefColNames(BasicModForeignKey fk, List<String> refColNames) {
  }
}
