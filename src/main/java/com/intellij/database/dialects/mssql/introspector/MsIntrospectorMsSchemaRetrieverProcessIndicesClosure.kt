/*
 * Fills ordinary indices on each indexable table that a fetched row names, at the row's position.
 * Each one is recorded in the shared map under MsMinorIdentity(object_id, position) for the column
 * pass that follows.
 */
package com.intellij.database.dialects.mssql.introspector

import com.intellij.database.dialects.mssql.model.MsIndex
import com.intellij.database.dialects.mssql.model.MsIndexableTable
import com.intellij.database.dialects.mssql.model.MsSchema

internal class MsIntrospectorMsSchemaRetrieverProcessIndicesClosure(
  private val retriever: MsIntrospector.MsSchemaRetriever,
  private val inds: List<MsIntroQueries.OneIndex>,
  private val indices: HashMap<Any, MsIndex>
): (MsSchema) -> Unit {
  override fun invoke(schema : MsSchema) {
    for (ind in inds) {
      val t = schema.findById<MsIndexableTable>(ind.object_id.toLong())
      if (t != null) {
        val index = t.indices.createOrGetAt(ind.position) as MsIndex
        index.name = ind.name
        index.nameSurrogate = detectSurrogateName(ind.name)
        // Only type 1 marks the index as clustering; any other type value leaves it false.
        index.clustering = ind.type.toInt()==1
        index.unique = ind.is_unique
        index.optionPad = ind.is_padded
        index.optionIgnoreDup = ind.ignore_dup_key
        index.optionAllowRowLocks = ind.allow_row_locks
        index.optionAllowPageLocks = ind.allow_page_locks
        index.fillFactor = ind.fill_factor
        index.condition = retriever.introspector.helper.normalizeExpression(ind.filter_definition)
        // The column pass looks up indices by this composite key, so its aggregator keys must take
        // the same form.
        indices[MsMinorIdentity(ind.object_id, ind.position)] = index
      }
    }
  }
}
