package com.intellij.database.dialects.hsql.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the HSQLDB model's elements call; HSQLDB adds nothing to the general ones. */
public final class HsqlGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Private, so that no instance can be made outside this class.
   */
  private HsqlGeneratedModelUtil() {
  }
}
