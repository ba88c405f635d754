package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the ClickHouse model's elements call; ClickHouse adds nothing to the general ones. */
public final class CHouseGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Private: no instance is made outside this class.
   */
  private CHouseGeneratedModelUtil() {
  }
}
