package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.db2.model.Db2Index
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.Db2Table

/**
 * Takes one index column row: rows come grouped by table and index, so when the index changes the
 * columns collected for the previous one are stored on it and the next index is looked up; the row
 * is then collected for its index (a row of an index not in the model is dropped).
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveIndexColumnsClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val tableCache: NameCache<Db2Table>,
  private val indexCache: NameCache<Db2Index>,
  private val indexCols: MutableList<Db2IntroQueries.IndexColumnInfo>,
  private val schema: Db2Schema,
) : (Db2IntroQueries.IndexColumnInfo) -> Unit {
  override fun invoke(info: Db2IntroQueries.IndexColumnInfo) {
    // This holds the index whose rows are being collected. It is null before the first row or when
    // that index is missing from the model.
    val current = indexCache.v
    // Both names are compared, since two tables may each have an index of the same name.
    if (current == null || current.name != info.indname || current.table?.name != info.tabname) {
      // The columns collected for the previous index are applied before the next index is looked
      // up.
      retriever.applyColumns(current, indexCols)
      // The cached table is reused while rows stay on the same table; otherwise the table is
      // looked up and cached, even when the result is null.
      val table = tableCache.v?.takeIf { it.name == info.tabname }
                  ?: (Db2IntrospectorDb2SchemaRetrieverRetrieveIndexColumnsSpecialInlinedGetClosure1x1(false, info.tabname)(schema.tables) as Db2Table?)
                    .also { tableCache.v = it }
      indexCache.v = table?.let { Db2IntrospectorDb2SchemaRetrieverRetrieveIndexColumnsSpecialInlinedGetClosure1x2(false, info.indname)(it.indices) as Db2Index? }
    }
    // Rows for an index not in the model are never collected.
    if (indexCache.v != null) indexCols += info
  }
}
