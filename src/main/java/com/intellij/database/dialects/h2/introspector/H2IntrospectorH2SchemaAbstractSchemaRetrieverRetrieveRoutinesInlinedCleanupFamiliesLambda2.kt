/*
 * Attaches one argument row to the routine that the routine-row lambda stored in aliasMap, so
 * routine rows must be processed first. A row whose name/count key has no entry is skipped.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.h2.model.H2LikeRoutine
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.model.ArgumentDirection

class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesLambda2(
  val retriever: H2Introspector.H2SchemaAbstractSchemaRetriever,
  val schema: H2Schema,
  val aliasMap: HashMap<String, H2LikeRoutine>
) : (H2IntroQueries.RoutineArgumentInfo) -> Unit {
  
  override fun invoke(info: H2IntroQueries.RoutineArgumentInfo) {
    val routine: H2LikeRoutine? = aliasMap["${info.alias_name}/${info.column_count}"]
    if (routine != null) {
      // The argument is picked by position, so two rows with the same pos write into the same
      // argument.
      val arg = routine.arguments.createOrGetAt(info.pos)
      arg.name = info.column_name
      // column type 5 is the return value (DatabaseMetaData.procedureColumnReturn)
      arg.argumentDirection = if (info.column_type == 5) ArgumentDirection.RETURN else ArgumentDirection.IN
      arg.dataType = retriever.getIntrospector().getDataType(info.type_name, info.precision, info.scale)
    }
  }
}
