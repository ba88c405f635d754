package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the BigQuery model's elements call. */
public final class BigQueryGeneratedModelUtil extends GeneratedModelUtil {
  private BigQueryGeneratedModelUtil() {
  }

  /** BigQuery datasets keep no introspection version: it is always 0. */
  public static int getIntrospectionVersion(BigQuerySchema schema) {
    // The version is always 0, whatever the schema is.
    return 0;
  }

  /**
   * Does nothing: the value is discarded and the getter still returns 0.
   */
  public static void setIntrospectionVersion(BigQuerySchema schema, int introspectionVersion) {
  }
}
