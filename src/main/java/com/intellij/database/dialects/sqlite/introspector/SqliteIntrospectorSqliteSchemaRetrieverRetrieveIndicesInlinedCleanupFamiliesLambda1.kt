package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteIndex
import com.intellij.database.dialects.sqlite.model.SqliteTable
import com.intellij.database.model.families.ModNamingFamily

/** A row of the table's index list: the index by its name, and whether it is unique. */
internal class SqliteIntrospectorSqliteSchemaRetrieverRetrieveIndicesInlinedCleanupFamiliesLambda1(
  private val retriever: SqliteIntrospector.SqliteSchemaRetriever,
  private val table: SqliteTable,
  private val indices: ModNamingFamily<out SqliteIndex>,
) : (SqliteIntroQueries.IndexInfo) -> Unit {
  override fun invoke(info: SqliteIntroQueries.IndexInfo) {
    // Each row names its index, so an index seen again is found by that name and reused.
    val index = indices.createOrGet(info.name)
    index.isUnique = info.unique
  }
}
