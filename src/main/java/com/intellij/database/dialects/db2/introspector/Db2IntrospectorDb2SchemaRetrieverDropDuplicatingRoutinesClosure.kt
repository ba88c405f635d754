package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Schema

/** Drops the later of routines with one identity: among the schema's routines, each module's, each type's methods. */
internal class Db2IntrospectorDb2SchemaRetrieverDropDuplicatingRoutinesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    // Each family is deduplicated on its own, so routines can clash only within one schema, one
    // module or one type.
    retriever.dropDuplicatingRoutines(schema.routines)
    schema.modules.forEach { retriever.dropDuplicatingRoutines(it.routines) }
    schema.defTypes.forEach { retriever.dropDuplicatingRoutines(it.methods) }
  }
}
