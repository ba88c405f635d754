package com.intellij.database.dialects.bigquery.introspector

import com.intellij.database.model.DasRoutine

/** Puts a routine into the schema: a procedure, else a (table) function, with its language. */
internal class BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutinesInfoClosure(
  private val retriever: BigQueryIntrospector.BigQuerySchemaRetriever,
) : (BigQueryIntroQueries.RoutineInfo) -> Unit {
  override fun invoke(info: BigQueryIntroQueries.RoutineInfo) {
    val routine = retriever.schema.routines.createOrGet(info.routine_name)
    // TABLE FUNCTION, FUNCTION and a null type all become FUNCTION.
    routine.routineKind = if (info.routine_type == "PROCEDURE") DasRoutine.Kind.PROCEDURE else DasRoutine.Kind.FUNCTION
    // an external routine names its language (JAVASCRIPT, PYTHON ...), an SQL one only its body's
    routine.language = info.external_language ?: info.routine_body
  }
}
