/*
 * Rebuilds the argument lists of the affected single routines in three passes that must run in
 * this order: every affected routine's arguments are marked as sync pending, each retrieved
 * argument row is applied through makeArgument to the routine it names, and then arguments still
 * flagged pending are removed and each list is sorted.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.introspector.OraIntroQueries.OneSingleRoutineArgument
import com.intellij.database.dialects.oracle.model.OraRoutine
import com.intellij.database.dialects.oracle.model.OraSchema
import com.intellij.database.dialects.oracle.model.OraSingleRoutine

/**
 * Replaces the arguments of the affected single routines with the retrieved ones.
 */
internal class OraIntrospectorOraSchemaRetrieverRetrieveSingleRoutinesArgumentsClosure(
  private val retriever: OraIntrospector.OraSchemaRetriever,
  private val args: List<OneSingleRoutineArgument>
) : (OraSchema) -> Unit {

  override fun invoke(schema: OraSchema) {
    // Marking must come first, or the removal pass below would have nothing flagged to sweep.
    retriever.affectedSingleRoutines.forEach { r -> (r as OraRoutine).arguments.markChildrenAsSyncPending() }

    args.forEach { a ->
      if (a.routine_name == null) return@forEach
      // Rows naming a routine absent from the schema are ignored.
      schema.routines[a.routine_name]?.let {
        makeArgument(
          schema,
          it as OraSingleRoutine,
          a.position,
          a.arg_name,
          a.arg_direction,
          a.type_mod,
          a.data_type_schema_name,
          a.data_type_package_name,
          a.data_type,
          a.is_defaulted
        )
      }
    }

    retriever.affectedSingleRoutines.forEach { r ->
      val args = (r as OraRoutine).arguments
      args.removeSyncPendingChildren()
      args.sort()
    }
  }
}
