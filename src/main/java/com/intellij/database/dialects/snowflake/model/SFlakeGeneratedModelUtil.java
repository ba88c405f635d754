package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the Snowflake model's elements call; Snowflake adds nothing to the general ones. */
public final class SFlakeGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * The private constructor keeps other classes from instantiating this helper class.
   */
  private SFlakeGeneratedModelUtil() {
  }
}
