package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the PostgreSQL-like models' elements call. */
public class PgBaseGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Protected, so the class is reached through subclasses and never instantiated directly.
   */
  protected PgBaseGeneratedModelUtil() {
  }
}
