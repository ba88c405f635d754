/*
 * Applies one row of H2 trigger metadata to the schema model. It finds the row's table by name,
 * reusing the last match held in a one-entry cache, then renews the trigger under that table and
 * sets its schema, source text and remarks.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.base.introspector.toCompositeText
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.dialects.h2.model.H2Table
import com.intellij.database.script.CompositeText

internal class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveTriggersInlinedCleanupFamiliesLambda1(
  val retriever: H2Introspector.H2SchemaAbstractSchemaRetriever,
  val schema:H2Schema,
  val tableCache: NameCache<H2Table>) : (H2IntroQueries.TriggerInfo) -> Unit {
  override fun invoke(info: H2IntroQueries.TriggerInfo) {
    val tableName: String = info.table_name
    // Consecutive rows for the same table reuse the cached table; a lookup with create=false never
    // adds a table and gives null when the name is absent.
    if (tableCache.v == null || tableCache.v!!.name != tableName) tableCache.v = FindOrCreateNamedElement(false, tableName)(schema.tables) as H2Table?
    val table = tableCache.v
    // Rows whose table is not in the schema are skipped.
    if (table != null) {
      val trigger = table.triggers.renew(info.id, info.trigger_name)
      trigger.schemaName = info.trigger_schema
      trigger.sourceText = info.sql?.trim()?.toCompositeText(CompositeText.Kind.DECOMPILED_TEXT)
      trigger.comment = info.remarks

    }
  }
}
