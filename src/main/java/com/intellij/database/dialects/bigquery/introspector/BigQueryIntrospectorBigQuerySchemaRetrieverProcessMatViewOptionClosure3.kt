package com.intellij.database.dialects.bigquery.introspector

/** Reads the refresh_interval_minutes option's value (a number). */
object BigQueryIntrospectorBigQuerySchemaRetrieverProcessMatViewOptionClosure3 : (String) -> Double {
  /**
   * "60" gives 60.0. A non-number throws NumberFormatException.
   */
  override fun invoke(value: String): Double = value.trim().toDouble()
}
