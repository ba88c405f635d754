/*
 * Copies aggregated column names onto the indices that the full-text pass put in the shared map.
 * Keys with no index there are skipped, so that pass must run first.
 */
package com.intellij.database.dialects.mssql.introspector

import com.intellij.database.dialects.mssql.model.MsIndex
import com.intellij.database.dialects.mssql.model.MsSchema
import com.intellij.database.introspection.CollectionAggregator

internal class MsIntrospectorMsSchemaRetrieverProcessFulltextIndicesClosure2(
  private val cols: CollectionAggregator,
  private val indices: HashMap<Any, MsIndex>
): (MsSchema) -> Unit {
  override fun invoke(it : MsSchema) {
    for ((indexId, colNames) in cols.getResult()) {
      indices[indexId]?.colNames = colNames
    }
  }
}
