package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteSchema

/** Reads the columns of every table, virtual table and view of the schema. */
internal class SqliteIntrospectorSqliteSchemaRetrieverRetrieveColumnsClosure(
  private val retriever: SqliteIntrospector.SqliteSchemaRetriever,
) : (SqliteSchema) -> Unit {
  /**
   * Columns only; indices, foreign keys and sources are read by separate passes over the schema.
   */
  override fun invoke(schema: SqliteSchema) {
    for (table in schema.tables) retriever.retrieveColumns(table)
    for (table in schema.virtualTables) retriever.retrieveColumns(table)
    for (view in schema.views) retriever.retrieveColumns(view)
  }
}
