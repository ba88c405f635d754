package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the MariaDB model's elements call; MariaDB adds nothing to the general ones. */
public final class MariaGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Private, so that no instance can be made outside this class.
   */
  private MariaGeneratedModelUtil() {
  }
}
