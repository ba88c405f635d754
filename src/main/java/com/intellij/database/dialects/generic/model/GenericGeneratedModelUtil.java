package com.intellij.database.dialects.generic.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the generic JDBC model's elements call; generic JDBC adds nothing to the general ones. */
public final class GenericGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Private, so no instance can be made outside this class.
   */
  private GenericGeneratedModelUtil() {
  }
}
