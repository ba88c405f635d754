/*
 * Copies each table's aggregated cluster column names into the table of the same name in the
 * schema.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraSchema
import com.intellij.database.dialects.oracle.model.OraTable
import com.intellij.database.introspection.StringListAggregator

internal class OraIntrospectorOraSchemaRetrieverRetrieveTableClusterColumnsClosure(private val aggregator: StringListAggregator) : (OraSchema) -> Unit {
  override fun invoke(schema: OraSchema) {
    // Each result entry pairs a table name with its name list, and entries with no such table are
    // skipped.
    aggregator.getResult().forEach { (tableName, names) ->
      schema.tables[tableName]?.let { (it as OraTable).clusterColNames = names }
    }
  }
}
