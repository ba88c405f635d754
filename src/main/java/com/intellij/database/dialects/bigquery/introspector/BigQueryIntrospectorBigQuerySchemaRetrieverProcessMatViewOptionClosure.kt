package com.intellij.database.dialects.bigquery.introspector

/** Reads the enable_refresh option's value (`true` or `false`; another text fails). */
object BigQueryIntrospectorBigQuerySchemaRetrieverProcessMatViewOptionClosure : (String) -> Boolean {
  /**
   * toBooleanStrict takes only lowercase "true" or "false"; "TRUE" throws
   * IllegalArgumentException.
   */
  override fun invoke(value: String): Boolean = value.trim().toBooleanStrict()
}
