package com.intellij.database.dialects.bigquery.introspector

/** Reads the require_partition_filter option's value (`true` or `false`; another text fails). */
object BigQueryIntrospectorBigQuerySchemaRetrieverProcessTableOptionClosure3 : (String) -> Boolean {
  /**
   * toBooleanStrict takes only lowercase "true" or "false"; "TRUE" throws
   * IllegalArgumentException.
   */
  override fun invoke(value: String): Boolean = value.trim().toBooleanStrict()
}
