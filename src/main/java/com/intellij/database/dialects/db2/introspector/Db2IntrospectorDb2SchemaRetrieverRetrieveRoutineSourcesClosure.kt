package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.base.introspector.IdCache
import com.intellij.database.dialects.db2.model.Db2LikeRoutine
import com.intellij.database.dialects.db2.model.Db2Module
import com.intellij.database.dialects.db2.model.Db2Schema

/**
 * Puts each routine's text into it as its source: a schema's routine or a type's method by id, a
 * module's routine by its module's id and its own; a text of a routine not in the model is skipped.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveRoutineSourcesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val sourceInfos: List<Db2IntroQueries.RoutineSourceInfo>,
  private val moduleCache: IdCache<Db2Module>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    // Sources are set only inside the model's write-sources block.
    retriever.introspector.model.writeSources {
      for (info in sourceInfos) {
        // A row without text leaves the routine's existing source as it is.
        val text = info.text ?: continue
        val routine: Db2LikeRoutine = when (val moduleId = info.routinemoduleid) {
          // Schema routines are tried first, then each type's methods, and the first match by id
          // wins.
          null -> schema.routines.getByObjectId(info.routineid)
                  ?: schema.defTypes.firstNotNullOfOrNull { it.methods.getByObjectId(info.routineid) }
          else -> moduleCache.get(moduleId) { lookup -> lookup(schema.modules) }?.routines?.getByObjectId(info.routineid)
        } ?: continue
        routine.sourceText = BaseIntrospectionFunctions.toCompositeText(text)
      }
    }
  }
}
