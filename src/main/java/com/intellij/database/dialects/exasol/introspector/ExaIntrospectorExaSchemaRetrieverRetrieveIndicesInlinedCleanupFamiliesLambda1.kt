package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.exasol.model.ExaIndex
import com.intellij.database.dialects.exasol.model.ExaSchema
import com.intellij.database.dialects.exasol.model.ExaTable

/**
 * Puts one index row into its table (rows come grouped by table), by the index's object id: an
 * index seen before is kept, else a new one made. It is global or local, on the columns its
 * remarks name.
 */
internal class ExaIntrospectorExaSchemaRetrieverRetrieveIndicesInlinedCleanupFamiliesLambda1(
  private val tableCache: NameCache<Any?>,
  private val retriever: ExaIntrospector.ExaSchemaRetriever,
  private val schema: ExaSchema,
) : (ExaIntroQueries.IndexInfo) -> Unit {
  override fun invoke(info: ExaIntroQueries.IndexInfo) {
    val table = tableCache.get(info.table_name) { lookup -> lookup(schema.tables) } as ExaTable? ?: return
    // Matched by object id, not by name. A found index is cleared of pending so the cleanup keeps
    // it.
    val index = table.indices.getByObjectId(info.id)?.also { it.resetSyncPending() }
                ?: (table.indices.createNewOne() as ExaIndex).also { it.objectId = info.id }
    index.isGlobal = info.is_global
    // Trimmed, so spaces around names in the remarks do not reach the model.
    index.colNames = retriever.parseIndexColumns(info).map { it.trim() }
  }
}
