package com.intellij.database.dialects.sqlite.introspector

/** Index columns in their order in the index. */
internal class SqliteIntrospectorSqliteSchemaRetrieverRetrieveIndexColumnsInlinedSortByClosure : Comparator<SqliteIntroQueries.IndexColumnInfo> {
  /**
   * seqno is the column's rank within the index, counting from 0.
   */
  override fun compare(a: SqliteIntroQueries.IndexColumnInfo, b: SqliteIntroQueries.IndexColumnInfo): Int = a.seqno.compareTo(b.seqno)
}
