package com.intellij.database.dialects.bigquery.introspector

/** A project name as the driver lists it, as a database row. */
object BigQueryIntrospectorCreateDatabaseListerListDatabasesClosure1x1x1 : (String) -> BigQueryIntroQueries.Database {
  /**
   * Each listed project name maps one to one onto a database row.
   */
  override fun invoke(name: String): BigQueryIntroQueries.Database = BigQueryIntroQueries.Database(name)
}
