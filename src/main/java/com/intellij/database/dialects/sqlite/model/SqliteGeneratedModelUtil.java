package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the SQLite model's elements call; SQLite adds nothing to the general ones. */
public final class SqliteGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Private, so the class is never instantiated.
   */
  private SqliteGeneratedModelUtil() {
  }
}
