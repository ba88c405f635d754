package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseGeneratedModelUtil;

/** The model helpers that the Redshift model's elements call. */
public final class RsGeneratedModelUtil extends PgBaseGeneratedModelUtil {
  /**
   * Private, because the class holds static helpers and is never instantiated.
   */
  private RsGeneratedModelUtil() {
  }
}
