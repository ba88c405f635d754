package com.intellij.database.dialects.derby.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the Derby model's elements call; Derby adds nothing to the general ones. */
public final class DerbyGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Private, so no code outside this class can make an instance.
   */
  private DerbyGeneratedModelUtil() {
  }
}
