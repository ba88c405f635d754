package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2LikeRoutine
import com.intellij.database.dialects.db2.model.properties.Db2CommitOnReturnPolicy
import com.intellij.database.dialects.db2.model.properties.Db2ProgramType
import com.intellij.database.dialects.db2.model.properties.Db2SavepointLevel
import com.intellij.database.model.DasRoutine

/**
 * Fills a routine (of the schema or of a module) from its row and registers it by specific name, so
 * that its parameters find it.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveRoutinesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
) : (Db2LikeRoutine, Db2IntroQueries.RoutineInfo) -> Unit {
  override fun invoke(routine: Db2LikeRoutine, info: Db2IntroQueries.RoutineInfo) {
    // Any routine type other than "F" or "P" gives NONE.
    routine.routineKind = when (info.routinetype) {
      "F" -> DasRoutine.Kind.FUNCTION
      "P" -> DasRoutine.Kind.PROCEDURE
      else -> DasRoutine.Kind.NONE
    }
    // Methods share the rest of the filling with routines through fillRoutine.
    fillRoutine(retriever, routine, info)
  }

  companion object {
    /** What routines and methods share: the common properties, the external name, result sets, savepoints, commit and program type. */
    internal fun fillRoutine(retriever: Db2Introspector.Db2SchemaRetriever, routine: Db2LikeRoutine, info: Db2IntroQueries.RoutineInfo) {
      retriever.fillCommonRoutineProperties(routine, info)
      routine.externalName = with(retriever) { info.computeExternalName() }
      // A missing count of result sets counts as 0.
      routine.dynamicResultSets = info.result_sets ?: 0
      // Any value other than "Y" or "N" leaves the level unset.
      routine.savepointLevel = when (info.newsavepointlevel) {
        "Y" -> Db2SavepointLevel.NEW
        "N" -> Db2SavepointLevel.OLD
        else -> null
      }
      routine.commitOnReturn = when (info.commit_on_return) {
        "Y" -> Db2CommitOnReturnPolicy.YES
        "N" -> Db2CommitOnReturnPolicy.NO
        else -> null
      }
      routine.programType = when (info.programtype) {
        "M" -> Db2ProgramType.MAIN
        "S" -> Db2ProgramType.SUB
        else -> null
      }
      // The routine is registered only after it is filled. A later routine with the same key
      // replaces the earlier one.
      retriever.routines[routineKey(info.routinemoduleid, info.specificname)] = routine
    }
  }
}
