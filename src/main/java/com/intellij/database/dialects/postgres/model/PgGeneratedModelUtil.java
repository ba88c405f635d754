package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.PgGPlumBaseGeneratedModelUtil;

/** The model helpers that the PostgreSQL model's elements call. */
public final class PgGeneratedModelUtil extends PgGPlumBaseGeneratedModelUtil {
  private PgGeneratedModelUtil() {
  }
}
