/*
 * Turns one routine row into a model routine and stores it in aliasMap under the key name/column
 * count, which the argument-row lambda reads afterwards. Aggregates come from the aggregate
 * family. Other routines are reused when one with the same name and count exists, and created
 * otherwise.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.h2.model.H2LikeRoutine
import com.intellij.database.dialects.h2.model.H2Routine
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.model.DasRoutine

class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesLambda1(
  val retriever: H2Introspector.H2SchemaAbstractSchemaRetriever,
  val schema: H2Schema,
  val aliasMap: HashMap<String, H2LikeRoutine>
) : (H2IntroQueries.RoutineInfo) -> Unit {
  
  override fun invoke(info: H2IntroQueries.RoutineInfo) {
    val aliasName: String = info.alias_name
    val colCount: Int = info.column_count
    val routine: H2LikeRoutine
    // an alias with neither source nor Java method is an aggregate
    if (info.source.isNullOrEmpty() && info.java_method.isNullOrEmpty()) {
      routine = schema.aggregates.createOrGet(aliasName)
    } else {
      // Matching on both name and column count keeps overloads of different arity apart, and a
      // reused routine has its sync-pending flag reset.
      var rtn = schema.routines.find(H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesLambda1x1(aliasName, colCount))
      if (rtn != null) {
        rtn.resetSyncPending()
      } else {
        rtn = schema.routines.createNewOne()
        rtn.name = aliasName
      }
      routine = rtn
    }
    
    // For example, alias ADD with 2 columns is stored as "ADD/2", and a repeated key replaces the
    // earlier entry.
    aliasMap.put("$aliasName/$colCount", routine)
    routine.routineKind = if (info.is_func) DasRoutine.Kind.FUNCTION else DasRoutine.Kind.PROCEDURE
    routine.javaClass = info.java_class
    if (routine is H2Routine) {
      routine.javaMethod = info.java_method
      routine.source = info.source
    }
    routine.comment = info.remarks
  }
}
