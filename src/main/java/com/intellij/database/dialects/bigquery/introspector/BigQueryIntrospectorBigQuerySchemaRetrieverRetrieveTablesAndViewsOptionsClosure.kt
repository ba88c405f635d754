package com.intellij.database.dialects.bigquery.introspector

/** Applies one option row to its table, view or materialized view; an object the model lacks is skipped. */
internal class BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveTablesAndViewsOptionsClosure(
  private val retriever: BigQueryIntrospector.BigQuerySchemaRetriever,
) : (BigQueryIntroQueries.TableOrViewOption) -> Unit {
  override fun invoke(option: BigQueryIntroQueries.TableOrViewOption) {
    val schema = retriever.schema
    // Each return stops the later lookups, so a name found among tables never reaches views or
    // materialized views.
    schema.tables.get(option.table_name)?.let { return retriever.processTableOption(it, option) }
    schema.views.get(option.table_name)?.let { return retriever.processViewOption(it, option) }
    schema.matViews.get(option.table_name)?.let { retriever.processMatViewOption(it, option) }
  }
}
