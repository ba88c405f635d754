/*
 * Attaches trigger source text to triggers already present in a DB2 schema's tables and views. All
 * rows are written inside the model's writeSources block. Each row's owner is resolved through a
 * one-slot name cache supplied by the caller, so consecutive rows for the same table skip a second
 * family lookup.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.Db2TriggerTarget
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.script.CompositeText

internal class Db2IntrospectorDb2SchemaRetrieverRetrieveTriggerSourcesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val sourceInfos: List<Db2IntroQueries.TriggerSourceInfo>,
  private val tableCache: NameCache<BasicModNamedElement>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    val model = retriever.introspector.model
    model.writeSources {
      for (sourceInfo in sourceInfos) {
        val name = sourceInfo.tabname
        // Reuse the cached element while consecutive sources refer to the same table
        val cached = tableCache.v
        val element = if (cached != null && cached.name == name) {
          tableCache.v
        }
        else {
          // With create fixed to false, the lookup only reads the families, so a missing table is
          // never created here.
          val create = false
          val lookup: (ModNamingFamily<*>) -> BasicModNamedElement? = { family ->
            (if (create) family.createOrGet(name) else family[name]) as BasicModNamedElement?
          }
          // Tables are searched before views. A miss stores null in the cache, so the next row
          // with that name repeats the lookup.
          val target = lookup(schema.tables) as Db2TriggerTarget? ?: lookup(schema.views) as Db2TriggerTarget?
          tableCache.v = target as BasicModNamedElement?
          tableCache.v
        }
        val table = element as Db2TriggerTarget? ?: continue
        // Only the first trigger matching both name and schema receives the text. With no match,
        // the row changes nothing.
        table.triggers.firstOrNull { trigger ->
          trigger.name == sourceInfo.trigname && trigger.schemaName == sourceInfo.trigschema
        }?.sourceText = BaseIntrospectionFunctions.toCompositeText(sourceInfo.text, CompositeText.Kind.ORIGINAL_TEXT)
      }
    }
  }
}
