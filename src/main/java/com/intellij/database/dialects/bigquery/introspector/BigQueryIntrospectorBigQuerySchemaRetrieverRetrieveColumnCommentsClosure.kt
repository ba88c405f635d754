package com.intellij.database.dialects.bigquery.introspector

/** Sets a column's description as its comment; a column the model lacks is skipped. */
internal class BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveColumnCommentsClosure(
  private val retriever: BigQueryIntrospector.BigQuerySchemaRetriever,
) : (BigQueryIntroQueries.ColumnComment) -> Unit {
  override fun invoke(info: BigQueryIntroQueries.ColumnComment) {
    val schema = retriever.schema
    // Tables are searched first, then views, then materialized views; the first match wins.
    val table = schema.tables.get(info.table_name) ?: schema.views.get(info.table_name) ?: schema.matViews.get(info.table_name) ?: return
    // The query gives only non-null descriptions, so this never clears a comment.
    table.columns.get(info.column_name)?.comment = info.description
  }
}
