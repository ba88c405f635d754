package com.intellij.database.dialects.vertica.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the Vertica model's elements call; Vertica adds nothing to the general ones. */
public final class VertGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Private, so the class cannot be instantiated from outside.
   */
  private VertGeneratedModelUtil() {
  }
}
