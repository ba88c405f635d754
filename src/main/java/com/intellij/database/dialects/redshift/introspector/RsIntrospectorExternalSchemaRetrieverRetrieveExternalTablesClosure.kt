/*
 * Refreshes the external tables of a Redshift external schema from one query, filling in each
 * table's location, serialization library, input and output formats, properties and serde
 * properties. Existing children are marked sync-pending before the query, and afterwards the
 * pending ones are removed and the rest sorted, so this order of calls must be kept.
 */
package com.intellij.database.dialects.redshift.introspector

import com.intellij.database.dialects.redshift.model.RsExternalSchema
import com.intellij.database.dialects.redshift.model.RsExternalTable
import com.intellij.database.model.ModelModifier
import com.intellij.database.remote.jdba.exceptions.DBException

internal class RsIntrospectorExternalSchemaRetrieverRetrieveExternalTablesClosure(
  private val retriever: RsIntrospector.ExternalSchemaRetriever,
) : ModelModifier<RsExternalSchema> {
  override fun perform(s: RsExternalSchema) {
    val introspector = retriever.introspector
    s.externalTables.markChildrenAsSyncPending()
    try {
      retriever.performQueryHandleEachRow(RsIntrospector.QUERIES.retrieveExternalTables) { t: RsIntroQueries.OneExternalTable ->
        val table: RsExternalTable = s.externalTables.renew(Long.MIN_VALUE, t.table_name)
        table.location = t.location
        table.serializationLib = t.serialization_lib
        table.inputFormat = t.input_format
        table.outputFormat = t.output_format

        val properties = introspector.parseProperties(t.props)
          .filter {
            // The keys external and transient_lastDdlTime are dropped, compared ignoring case,
            // while the serde properties below are kept unfiltered.
            !"external".equals(it.first, true)
              && !"transient_lastDdlTime".equals(it.first, true)
          }
          .let { retriever.toRsProperties(it) }
        table.props = properties

        val serdeProperties = introspector.parseProperties(t.serde_properties)
          .let { retriever.toRsProperties(it) }
        table.serdeProperties = serdeProperties
      }
    }
    catch (e: DBException) {
      introspector.errorSink.consume(null, e)
    }
    // Runs even after a reported DBException, so removal and sorting act on whatever the query
    // managed to renew.
    s.externalTables.removeSyncPendingChildren()
    s.externalTables.sort()
  }
}
