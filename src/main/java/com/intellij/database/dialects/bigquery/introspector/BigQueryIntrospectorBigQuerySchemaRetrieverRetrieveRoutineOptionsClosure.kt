package com.intellij.database.dialects.bigquery.introspector

/** Applies a routine option: its description (a quoted string) as comment, the libraries of a JavaScript one. */
internal class BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutineOptionsClosure(
  private val retriever: BigQueryIntrospector.BigQuerySchemaRetriever,
) : (BigQueryIntroQueries.RoutineOption) -> Unit {
  override fun invoke(option: BigQueryIntroQueries.RoutineOption) {
    val routine = retriever.schema.routines.get(option.routine_name) ?: return
    when (option.name) {
      "description" -> routine.comment = option.value?.removeSurrounding("\"")
      "library" -> routine.library = option.value
    }
  }
}
