/*
 * Attaches key, included and reversed column lists to the indices that the preceding pass stored
 * in the shared map, driven by the keys of colsA.
 */
package com.intellij.database.dialects.mssql.introspector

import com.intellij.database.dialects.mssql.model.MsIndex
import com.intellij.database.dialects.mssql.model.MsSchema
import com.intellij.database.introspection.CollectionAggregator
import kotlin.collections.emptyList
import kotlin.collections.emptySet

internal class MsIntrospectorMsSchemaRetrieverProcessIndicesClosure2(
  private val colsA: CollectionAggregator,
  private val indices: HashMap<Any, MsIndex>,
  private val colsI: CollectionAggregator,
  private val colsR: CollectionAggregator
): (MsSchema) -> Unit {
  override fun invoke(it : MsSchema) {
    for ((indexId, colNames) in colsA.getResult()) {
      // Keys absent from the map are skipped, and ids present only in colsI or colsR are never
      // visited.
      indices[indexId]?.let {
        it.colNames = colNames
        // @formatter:off
        it.includeColNames = colsI.get(indexId) ?: emptyList()
        it.reverseColNames = colsR.get(indexId) ?: emptySet()
        // @formatter:on
      }
    }
  }
}
