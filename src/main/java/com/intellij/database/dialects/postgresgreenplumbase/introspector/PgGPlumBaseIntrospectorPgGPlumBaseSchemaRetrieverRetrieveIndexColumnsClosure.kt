/*
 * Groups index-column rows by index id, hands each group to applyIndexColumns, then sorts every
 * index family it touched. idxCache holds the index being collected, and columns buffers its rows
 * until a row with a different id arrives.
 */
package com.intellij.database.dialects.postgresgreenplumbase.introspector

import com.intellij.database.dialects.base.introspector.IdCache
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSchema
import com.intellij.database.model.families.ModFamily
import com.intellij.openapi.util.Condition
import com.intellij.util.containers.JBIterable

internal class PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveIndexColumnsClosure(
  private val retriever: PgGPlumBaseIntrospector<*, *, *>.PgGPlumBaseSchemaRetriever<*>
) : (PgGPlumBaseSchema) -> Unit {
  override fun invoke(schema: PgGPlumBaseSchema) {
    val affectedIndexFamilies = HashSet<ModFamily<*>>()
    val idxCache = IdCache<PgGPlumBaseIndex>()

    val columns = ArrayList<PgGPlumBaseIntroQueries.OneIndexColumn>()
    retriever.performQueryHandleEachRow(retriever.introspector.queries.retrieveIndexColumns) { ind: PgGPlumBaseIntroQueries.OneIndexColumn ->
      val cached = idxCache.v
      // Rows for one index must be consecutive, because an id that returns later starts a new
      // group. While idxCache.v is null, this branch runs again on every row, so an unresolved id
      // clears its rows each time.
      if (cached == null || cached.objectId != ind.index_id) {
        // another index starts: apply the columns collected for the cached one
        idxCache.v?.also { idx -> retriever.applyIndexColumns(idx, columns) }
        columns.clear()
        // The index is looked up by id across the database, keeping only a PgGPlumBaseIndex in
        // this schema, or null.
        val index = schema.database
          ?.let { JBIterable.from(it.findIdentifiedElements(ind.index_id)) }
          ?.filter(PgGPlumBaseIndex::class.java)
          ?.filter(Condition<PgGPlumBaseIndex> { it.schema == schema })
          ?.first()
        index?.also {
          affectedIndexFamilies.add(it.parentFamily as ModFamily<*>)
        }
        idxCache.v = index
      }
      columns.add(ind)
    }

    // The last group has no following id change, so it is applied here.
    idxCache.v?.also { retriever.applyIndexColumns(it, columns) }

    // Families are sorted only once all column groups have been applied.
    for (f in affectedIndexFamilies) {
      f.sort()
    }
  }
}
