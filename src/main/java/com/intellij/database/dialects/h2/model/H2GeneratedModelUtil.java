package com.intellij.database.dialects.h2.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the H2 model's elements call; H2 adds nothing to the general ones. */
public final class H2GeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Private, so the class is never instantiated; it is used for its inherited helpers.
   */
  private H2GeneratedModelUtil() {
  }
}
