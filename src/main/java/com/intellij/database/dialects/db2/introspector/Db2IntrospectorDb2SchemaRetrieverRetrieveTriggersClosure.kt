/*
 * Syncs the triggers of the schema's tables and views with the catalog rows. It first marks every
 * trigger family pending. For each row it then finds the target, creates or gets the trigger by
 * name, and fills its timing, events and comment. Finally it drops the triggers still pending and
 * sorts each family.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.Db2TriggerTarget
import com.intellij.database.model.TrigEvent
import com.intellij.database.model.TrigTurn
import com.intellij.database.model.basic.BasicModNamedElement
import java.util.EnumSet

/**
 * Syncs the triggers of one schema's tables and views with the rows of triggerInfos, which come
 * grouped by table; a trigger of a table or view not in the model is skipped.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveTriggersClosure(
  private val triggerInfos: List<Db2IntroQueries.TriggerInfo>,
  private val tableCache: NameCache<BasicModNamedElement>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    val markPending = Db2IntrospectorDb2SchemaRetrieverRetrieveTriggersSpecialInlinedCleanupFamiliesClosure1x1
    schema.tables.forEach { markPending(it.triggers) }
    schema.views.forEach { markPending(it.triggers) }
    for (info in triggerInfos) {
      // tableCache holds the last target found, so rows grouped by table cost one lookup per
      // table. A lookup that found nothing stores null, so the next row looks up again.
      val cached = tableCache.v
      val target = if (cached != null && cached.name == info.tabname) cached
      else {
        val lookup = Db2IntrospectorDb2SchemaRetrieverRetrieveTriggersSpecialInlinedGetClosure1x1(false, info.tabname)
        (lookup(schema.tables) ?: lookup(schema.views)).also { tableCache.v = it }
      }
      val table = target as Db2TriggerTarget? ?: continue
      val trigger = table.triggers.createOrGet(info.trigname)
      trigger.schemaName = info.trigschema
      // Granularity "S" means statement level and anything else row level. For example, trigtime
      // "A" with any other granularity gives AFTER_ROW.
      val statement = info.granularity == "S"
      trigger.turn = when (info.trigtime) {
        "B" -> if (statement) TrigTurn.BEFORE_STATEMENT else TrigTurn.BEFORE_ROW
        "A" -> if (statement) TrigTurn.AFTER_STATEMENT else TrigTurn.AFTER_ROW
        "I" -> TrigTurn.INSTEAD_OF
        else -> null
      }
      // Events start empty and each "Y" flag adds one. A row with only eventupdate "Y" yields
      // {UPDATE}.
      val events = EnumSet.noneOf(TrigEvent::class.java)
      if (info.eventinsert == "Y") events += TrigEvent.INSERT
      if (info.eventupdate == "Y") events += TrigEvent.UPDATE
      if (info.eventdelete == "Y") events += TrigEvent.DELETE
      trigger.events = events
      trigger.comment = info.remarks
    }
    val removePending = Db2IntrospectorDb2SchemaRetrieverRetrieveTriggersSpecialInlinedCleanupFamiliesClosure1x2
    schema.tables.forEach { removePending(it.triggers) }
    schema.views.forEach { removePending(it.triggers) }
  }
}
