/*
 * Builds a full-text index on each schema table that a fetched row names, and records it in a
 * shared map by object_id for a later pass that attaches columns.
 */
package com.intellij.database.dialects.mssql.introspector

import com.intellij.database.dialects.mssql.model.MsIndex
import com.intellij.database.dialects.mssql.model.MsSchema
import com.intellij.database.dialects.mssql.model.MsStoredTable

internal class MsIntrospectorMsSchemaRetrieverProcessFulltextIndicesClosure(
  private val inds: List<MsIntroQueries.OneFulltextIndex>,
  private val indices: HashMap<Any, MsIndex>
): (MsSchema) -> Unit {
  override fun invoke(schema : MsSchema) {
    for (ind in inds) {
      val t = schema.findById<MsStoredTable>(ind.object_id.toLong())
      if (t != null) {
        // All full-text rows for one table use the same Short.MAX_VALUE position.
        val index = t.indices.createOrGetAt(Short.MAX_VALUE)
        index.name = ""
        index.fulltext = true
        index.fulltextUniqueIndexId = ind.unique_index_id
        indices[ind.object_id] = index
      }
    }
  }
}
