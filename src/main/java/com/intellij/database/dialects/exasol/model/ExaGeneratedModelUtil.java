package com.intellij.database.dialects.exasol.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the Exasol model's elements call; Exasol adds nothing to the general ones. */
public final class ExaGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Private, so no instance can be made outside this class.
   */
  private ExaGeneratedModelUtil() {
  }
}
