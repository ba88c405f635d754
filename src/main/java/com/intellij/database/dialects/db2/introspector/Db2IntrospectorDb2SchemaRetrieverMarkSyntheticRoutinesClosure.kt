package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Schema

/** Marks the cast functions that Db2 made for the schema's and its modules' types as auto-created. */
internal class Db2IntrospectorDb2SchemaRetrieverMarkSyntheticRoutinesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    // This covers types defined directly in the schema as well as those inside each of its
    // modules.
    schema.defTypes.forEach { retriever.markSyntheticRoutines(it) }
    schema.modules.forEach { m -> m.defTypes.forEach { retriever.markSyntheticRoutines(it) } }
  }
}
