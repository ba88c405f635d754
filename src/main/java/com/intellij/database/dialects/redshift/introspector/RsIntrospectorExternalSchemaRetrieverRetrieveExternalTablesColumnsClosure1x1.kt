/*
 * Applies prefetched external column rows to the tables of an external schema, grouping rows by
 * table name and rebuilding each table's column list by position. Rows whose table is not found in
 * the schema are skipped.
 */
package com.intellij.database.dialects.redshift.introspector

import com.intellij.database.dialects.postgresbase.introspector.dataTypeOf
import com.intellij.database.dialects.redshift.model.RsExternalSchema
import com.intellij.database.dialects.redshift.model.RsExternalTableColumn
import com.intellij.database.model.ModelModifier

internal class RsIntrospectorExternalSchemaRetrieverRetrieveExternalTablesColumnsClosure1x1(
  private val columns: List<RsIntroQueries.OneExternalTableColumn>,
) : ModelModifier<RsExternalSchema> {
  override fun perform(schema: RsExternalSchema) {
    // Rows with a null table or column name are dropped first, which is what makes the later
    // non-null assertions hold.
    columns
      .asSequence()
      .filterNot { it.table_name == null || it.column_name == null }
      .groupBy { it.table_name }
      .forEach { tableName, externalColumns ->
        val table = schema.externalTables.get(tableName!!) ?: return@forEach
        table.columns.markChildrenAsSyncPending()
        for (column in externalColumns) {
          val columnName = column.column_name!!
          val tableColumn: RsExternalTableColumn =
            table.columns.renewAt(column.position, columnName)
          tableColumn.partitionKeyOrder = column.partition_key
          tableColumn.dataType = dataTypeOf(column.data_type)
        }
        // Here sorting comes before removal of still-pending columns, the opposite order from the
        // external table refresh.
        table.columns.sort()
        table.columns.removeSyncPendingChildren()
      }
  }
}
