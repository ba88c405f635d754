package com.intellij.database.dialects.bigquery.model.properties;

/** The role of a BigQuery table column: a regular, a partitioning or a clustering column. */
public enum BigQueryTableColumnType {
  /**
   * These constant names are the stored text, so renaming one breaks reading that value back.
   */
  REGULAR, PARTITIONING, CLUSTERING
}
