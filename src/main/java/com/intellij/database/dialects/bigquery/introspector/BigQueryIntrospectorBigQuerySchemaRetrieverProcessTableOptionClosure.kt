package com.intellij.database.dialects.bigquery.introspector

/** Reads the partition_expiration_days option's value (a number). */
object BigQueryIntrospectorBigQuerySchemaRetrieverProcessTableOptionClosure : (String) -> Double {
  /**
   * "30" gives 30.0. A non-number throws NumberFormatException.
   */
  override fun invoke(value: String): Double = value.trim().toDouble()
}
