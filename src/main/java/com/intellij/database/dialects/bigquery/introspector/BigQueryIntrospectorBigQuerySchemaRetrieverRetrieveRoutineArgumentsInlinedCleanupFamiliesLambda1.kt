package com.intellij.database.dialects.bigquery.introspector

import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.basic.BasicModArgument
import com.intellij.database.model.properties.DataTypeFactory

/**
 * Puts one parameter row into its routine: the result as the return argument, another at its
 * position with its mode. A routine the model lacks is skipped.
 */
internal class BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutineArgumentsInlinedCleanupFamiliesLambda1(
  private val retriever: BigQueryIntrospector.BigQuerySchemaRetriever,
) : (BigQueryIntroQueries.ArgumentInfo) -> Unit {
  override fun invoke(info: BigQueryIntroQueries.ArgumentInfo) {
    val routine = retriever.schema.routines.get(info.routine_name) ?: return
    val argument: BasicModArgument
    // Only the exact text "YES" marks the result; null or anything else is a parameter.
    if (info.is_result == "YES") {
      argument = routine.createOrGetReturnArgument()
    }
    else {
      // An unnamed parameter is put at its position with the name "".
      argument = routine.arguments.renewAt(info.ordinal_position, info.name ?: "")
      // A null mode, as with a result, or "IN" becomes IN.
      argument.argumentDirection = when (info.parameter_mode) {
        "OUT" -> ArgumentDirection.OUT
        "INOUT" -> ArgumentDirection.INOUT
        else -> ArgumentDirection.IN
      }
    }
    // A null data type leaves the argument's existing type as it is.
    info.data_type?.let { argument.dataType = DataTypeFactory.of(it) }
  }
}
