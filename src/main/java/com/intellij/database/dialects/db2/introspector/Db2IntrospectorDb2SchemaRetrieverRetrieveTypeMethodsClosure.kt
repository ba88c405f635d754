package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Root
import com.intellij.database.model.DasRoutine

/**
 * Syncs the methods of the schema's structured types with the method rows, by id; a method of a type
 * not in the model is skipped. Methods are registered with the routines, so their parameters find them.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveTypeMethodsClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val methodInfos: List<Db2IntroQueries.RoutineInfo>,
) : (Db2Root) -> Unit {
  override fun invoke(root: Db2Root) {
    val schema = retriever.schema
    // Only the schema's own types have their methods marked and cleaned up here.
    schema.defTypes.forEach { it.methods.markChildrenAsSyncPending() }
    for (info in methodInfos) {
      // The catalog blank-pads schema names, so the subject schema is trimmed before it is
      // compared. Rows of other schemas, or with no subject type, are skipped.
      if (info.subject_typeschema?.trimEnd() != schema.name) continue
      val type = schema.defTypes[info.subject_typename ?: continue] ?: continue
      val method = type.methods.renew(info.routineid, info.routinename)
      method.routineKind = DasRoutine.Kind.FUNCTION
      // A method counts as overriding when its row names an overridden method.
      method.isOverriding = info.overridden_methodid != null
      Db2IntrospectorDb2SchemaRetrieverRetrieveRoutinesClosure.fillRoutine(retriever, method, info)
    }
    schema.defTypes.forEach {
      it.methods.removeSyncPendingChildren()
      it.methods.sort()
    }
  }
}
