package com.intellij.database.dialects.bigquery.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.bigquery.model.BigQueryLikeColumn
import com.intellij.database.dialects.bigquery.model.BigQueryLikeTable
import com.intellij.database.dialects.bigquery.model.BigQueryTable
import com.intellij.database.dialects.bigquery.model.BigQueryTableColumn
import java.util.concurrent.atomic.AtomicReference

/**
 * Puts one column row into its table, view or materialized view (the rows come by table; when
 * the table changes, the one before is ended with [tableChanged]). A row with a position is put at
 * it; one without is held until its table ends. Rows of objects the model lacks are skipped.
 */
internal class BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveTableAndViewColumnsInlinedCleanupFamiliesLambda1(
  private val tableCache: NameCache<Any>,
  private val tableChanged: () -> Unit,
  private val colsWithoutPosition: MutableList<BigQueryIntroQueries.ColumnInfo>,
  private val counter: AtomicReference<Int?>,
  private val retriever: BigQueryIntrospector.BigQuerySchemaRetriever,
) : (BigQueryIntroQueries.ColumnInfo) -> Unit {
  override fun invoke(info: BigQueryIntroQueries.ColumnInfo) {
    val previous = tableCache.v
    val schema = retriever.schema
    // The first family holding the name wins: tables, then views, then materialized views. A name
    // matching nowhere ends the call and the row is dropped.
    val table = tableCache.get(info.table_name) { lookup ->
      lookup(schema.tables) ?: lookup(schema.views) ?: lookup(schema.matViews)
    } as BigQueryLikeTable? ?: return
    // This fires only when one table's rows are followed by another's, never for the first row.
    // Rows of a table that come in more than one run end that table more than once.
    if (previous != null && previous !== table) tableChanged()
    // A position of 0 or below is taken as unknown.
    val known = info.ordinal_position > 0
    // A known position places the column there. Without one, the column is found or made by name
    // alone.
    val column = if (known) table.columns.renewAt(info.ordinal_position, info.name) else table.columns.createOrGet(info.name)
    // The cast holds because a table's columns are BigQueryTableColumn. View and materialized view
    // columns go through the view path.
    if (table is BigQueryTable) retriever.processTableColumn(column as BigQueryTableColumn, info)
    else retriever.processViewColumn(column as BigQueryLikeColumn, info)
    if (known) {
      // Keeps the highest position seen so far, with null counted as 0. For example, positions 3,
      // 1, 5 leave 5.
      counter.set(maxOf(counter.get() ?: 0, info.ordinal_position.toInt()))
    }
    else {
      // The column is kept on the row, so the held row still points at it when its table ends.
      info.column = column as BigQueryLikeColumn
      colsWithoutPosition.add(info)
    }
  }
}
