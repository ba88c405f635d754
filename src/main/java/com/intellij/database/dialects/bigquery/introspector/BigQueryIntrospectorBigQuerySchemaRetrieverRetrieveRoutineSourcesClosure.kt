package com.intellij.database.dialects.bigquery.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.script.CompositeText

/** Sets a routine's body as its source; a routine the model lacks is skipped. */
internal class BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutineSourcesClosure(
  private val retriever: BigQueryIntrospector.BigQuerySchemaRetriever,
) : (BigQueryIntroQueries.RoutineSource) -> Unit {
  override fun invoke(info: BigQueryIntroQueries.RoutineSource) {
    val routine = retriever.schema.routines.get(info.routine_name) ?: return
    // A null definition clears the source text.
    routine.sourceText = info.routine_definition?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) }
  }
}
