package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteSchema

/** Reads the indices with their columns, then the foreign keys, of every table of the schema. */
internal class SqliteIntrospectorSqliteSchemaRetrieverRetrieveIndicesAndForeignKeysClosure(
  private val retriever: SqliteIntrospector.SqliteSchemaRetriever,
) : (SqliteSchema) -> Unit {
  override fun invoke(schema: SqliteSchema) {
    // Ordinary tables only; views and virtual tables get no indices or foreign keys here.
    for (table in schema.tables) retriever.retrieveIndicesAndForeignKeys(table)
  }
}
