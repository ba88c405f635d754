/*
 * Applies one distribution-keys result row to its table. It finds the table by id, reusing a
 * one-entry cache shared across rows, and checks regular tables before external tables. It then
 * records the parsed key columns, or random distribution when there are none.
 */
package com.intellij.database.dialects.greenplum.introspector

import com.intellij.database.dialects.base.introspector.IdCache
import com.intellij.database.dialects.greenplum.model.GPlumSchema
import com.intellij.database.dialects.greenplum.model.GPlumTable
import com.intellij.database.model.basic.BasicModIdentifiedElement
import com.intellij.database.model.families.ModIdentifyingFamily

internal class GPlumIntrospectorMySchemaRetrieverRetrieveDistributedColumnsInlinedContinueOnDbErrorLambda1x1(
  val outer: GPlumIntrospectorMySchemaRetrieverRetrieveDistributedColumnsInlinedContinueOnDbErrorLambda1,
  val tableCache: IdCache<GPlumTable>,
  val schema: GPlumSchema
) : (GPlumIntroQueries.OneDistributionKeys) -> Unit {
  override fun invoke(keys: GPlumIntroQueries.OneDistributionKeys) {
    val tableId = keys.table_id
    // reuse the cached table if its id matches, otherwise look it up among tables, then external tables
    val table = (tableCache.v?.takeIf { it.objectId == tableId } ?: run {
      val byId: ModIdentifyingFamily<*>.() -> BasicModIdentifiedElement? = { getByObjectId(tableId) as BasicModIdentifiedElement? }
      // The cache is overwritten with the lookup result even when that is null; a null entry fails
      // the takeIf test, so the next row searches again.
      tableCache.v = (schema.tables.byId() ?: schema.externalTables.byId()) as GPlumTable?
      tableCache.v
    }) as GPlumTable?
    table?.apply {
      val list = outer.retriever.outerIntrospector.parseList(keys.distribution_keys, GPlumIntrospectorMySchemaRetrieverRetrieveDistributedColumnsDistKeysClosure1x1x1x1)
      // When parsing yields no keys, the table is marked as randomly distributed with an empty key
      // list; otherwise the flag is cleared and the parsed keys are stored.
      if (list.isEmpty()) {
        isDistributedRandomly = true
        setDistributionKeys(listOf())
      }
      else {
        isDistributedRandomly = false
        setDistributionKeys(list)
      }
    }
  }
}
