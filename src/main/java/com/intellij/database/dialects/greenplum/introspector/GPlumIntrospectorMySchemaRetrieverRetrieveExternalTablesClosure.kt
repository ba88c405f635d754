/*
 * Refreshes one schema's external tables in a mark-and-sweep pass. Each child is first marked
 * pending, and the ones still present are cleared. The loaded rows are then renewed and filled in,
 * and whatever is still pending is removed. The retriever's wasExternalTables flag is set from the
 * outcome.
 */
package com.intellij.database.dialects.greenplum.introspector

import com.intellij.database.dialects.greenplum.model.GPlumSchema
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType

/**
 * Reads the schema's external tables: those gone go when [detectDropped] (the oids that remain are
 * asked for), new and changed ones come when [loadNew].
 */
internal class GPlumIntrospectorMySchemaRetrieverRetrieveExternalTablesClosure(
  val retriever: GPlumIntrospector.MySchemaRetriever,
  val detectDropped: Boolean,
  val loadNew: Boolean
) : (GPlumSchema) -> Unit {
  override fun invoke(schema: GPlumSchema) {
    val queries = GPlumIntrospector.QUERIES
    val existent = if (detectDropped) retriever.performQuery(queries.retrieveExistentExternalTables) else null
    val tables = if (loadNew) retriever.performQuery(queries.retrieveExternalTables) else emptyList()
    val family = schema.externalTables
    family.markChildrenAsSyncPending()
    // With drop detection off, every existing table is kept. So with neither flag set, the family
    // ends unchanged apart from sorting.
    if (existent != null) for (id in existent) family.getByObjectId(id)?.resetSyncPending()
    else family.forEach { it.resetSyncPending() }
    for (t in tables) {
      val table = family.renew(t.id, t.name)
      table.stateNumber = t.state_number
      table.isWritable = t.writable
      table.setLocations(t.locations.toList())
      table.command = t.command
      table.execLocation = t.exec_location
      // The format and the reject-limit type arrive as catalog markers and are turned into enums
      // by ofMarker.
      table.format = GPlumExternalTableFormat.ofMarker(t.format)
      table.formatOptions = t.format_options
      table.encoding = t.encoding
      table.rejectLimit = t.reject_limit
      table.rejectLimitType = GPlumExternalTableRejectLimitType.ofMarker(t.reject_limit_type)
    }
    family.removeSyncPendingChildren()
    family.sort()
    // This is set after the sweep, so it reflects the tables that survived, not only the ones
    // loaded now.
    retriever.wasExternalTables = family.hasChildren()
  }
}
