package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.IdCache
import com.intellij.database.dialects.db2.model.Db2LikeRoutine
import com.intellij.database.dialects.db2.model.Db2Module
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.model.ArgumentDirection
import com.intellij.util.containers.MultiMap

/**
 * Syncs the arguments of the routines read so far (schema, module and type routines, found by
 * specific name) with their parameter rows: input (P), output (O) and both (B) parameters by
 * position. A function keeps its return argument, whose type the result row after casting (C at 0)
 * gives with its size; the result before casting (R) and a table function's columns are left out.
 * The routines are sorted afterwards, since their identities take the arguments in.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveRoutineParametersClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val parameterInfos: List<Db2IntroQueries.RoutineParameterInfo>,
  private val moduleCache: IdCache<Db2Module>,
  private val byRoutine: MultiMap<Db2LikeRoutine, Db2IntroQueries.RoutineParameterInfo>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    for (info in parameterInfos) {
      // a module routine's parameters need their module in the model
      if (info.routinemoduleid != null && moduleCache.get(info.routinemoduleid!!) { lookup -> lookup(schema.modules) } == null) continue
      // The key is built the same way the routines step registers routines. Rows for an
      // unregistered routine are skipped.
      val routine = retriever.routines[routineKey(info.routinemoduleid, info.specificname)] ?: continue
      byRoutine.putValue(routine, info)
    }
    // Every registered routine is synced, including one with no rows, whose non-return arguments
    // then all go.
    for (routine in retriever.routines.values) {
      val arguments = routine.arguments
      arguments.markChildrenAsSyncPending()
      // The return argument is exempted from removal even when no "C" row updates it.
      arguments.forEach { if (it.argumentDirection == ArgumentDirection.RETURN) it.resetSyncPending() }
      for (info in byRoutine.get(routine)) {
        // Only the cast result at ordinal 0 types the return. Other "C" rows, like "R" rows, fall
        // through and are skipped.
        if (info.rowtype == "C" && info.ordinal == 0) {
          routine.createOrGetReturnArgument().dataType = dataTypeOf(info)
          continue
        }
        val direction = when (info.rowtype) {
          "P" -> ArgumentDirection.IN
          "O" -> ArgumentDirection.OUT
          "B" -> ArgumentDirection.INOUT
          else -> continue
        }
        val argument = arguments.renewAt(info.ordinal.toShort(), info.parmname ?: "")
        argument.argumentDirection = direction
        argument.dataType = dataTypeOf(info)
        argument.defaultExpression = info.default
        // "Y" marks a parameter passed as a locator.
        argument.isAsLocator = info.locator == "Y"
      }
      arguments.removeSyncPendingChildren()
      arguments.sort()
    }
    // This runs only after every routine's arguments are final, since routine identities include
    // them.
    retriever.sortRoutines()
  }

  private fun dataTypeOf(info: Db2IntroQueries.RoutineParameterInfo) =
    retriever.getDataType(info.typeschema, info.typemodule, info.typename ?: "", info.length, info.scale, info.codepage ?: 0)
}
