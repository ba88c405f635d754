package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteKey

/** An unnamed key is known again by its columns and whether it is primary. */
internal class SqliteIntrospectorSqliteSchemaRetrieverFindOrCreateKeyClosure(
  private val retriever: SqliteIntrospector.SqliteSchemaRetriever,
  private val cols: List<String>,
  private val primary: Boolean,
) : (SqliteKey) -> Boolean {
  /**
   * The columns and the primary flag are both handed to the retriever's match, with no name
   * involved.
   */
  override fun invoke(key: SqliteKey): Boolean = retriever.keyMatches(key, cols, primary)
}
