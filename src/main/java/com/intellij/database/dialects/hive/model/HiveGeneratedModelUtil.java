package com.intellij.database.dialects.hive.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the Hive model's elements call; Hive adds nothing to the general ones. */
public final class HiveGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * The constructor is private, so no instance is made outside this class.
   */
  private HiveGeneratedModelUtil() {
  }
}
