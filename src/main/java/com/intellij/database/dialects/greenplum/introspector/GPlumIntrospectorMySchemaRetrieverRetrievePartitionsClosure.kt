/*
 * Refreshes the partitions of every table in one schema, using a mark-and-sweep pass per table.
 * Both queries run once for the whole schema. The existing ids and the loaded rows are then looked
 * up for each table, and each table's partitions are renewed, pruned and sorted.
 */
package com.intellij.database.dialects.greenplum.introspector

import com.intellij.database.dialects.greenplum.model.GPlumSchema
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionTree

/**
 * Reads the partitions of the schema's tables, each under the table it partitions, and the tree
 * of sub-partitions: those gone go when [detectDropped], new and changed ones come when [loadNew].
 */
internal class GPlumIntrospectorMySchemaRetrieverRetrievePartitionsClosure(
  val retriever: GPlumIntrospector.MySchemaRetriever,
  val detectDropped: Boolean,
  val loadNew: Boolean
) : (GPlumSchema) -> Unit {
  override fun invoke(schema: GPlumSchema) {
    val queries = GPlumIntrospector.QUERIES
    // The result is made a set so that each partition's membership test below is a quick lookup.
    val existent = if (detectDropped) retriever.performQuery(queries.retrieveExistentPartitions).toSet() else null
    val partitions = if (loadNew) retriever.performQuery(queries.retrievePartitions).groupBy { it.table_id } else emptyMap()
    for (table in schema.tables) {
      val family = table.partitions
      family.markChildrenAsSyncPending()
      if (existent != null) family.forEach { if (it.objectId in existent) it.resetSyncPending() }
      else family.forEach { it.resetSyncPending() }
      // With loading on, a table with no rows gets an empty list, so its tree becomes null. With
      // loading off, rows is null and the table's tree is left as it was.
      val rows = partitions[table.objectId] ?: if (loadNew) emptyList() else null
      if (rows != null) {
        val tree = GPlumPartitionTree()
        for (p in rows) {
          val partition = family.renew(p.id, p.name)
          partition.partitionKind = GPlumPartitionKind.ofSymbol(p.kind)
          partition.setColumns(retriever.outerIntrospector.parseList(p.columns) { it.trim().toInt() })
          partition.values = p.values_list
          partition.startValue = p.start_value
          partition.endValue = p.end_value
          partition.everyValue = p.every_value
          partition.isStartInclusive = p.start_inclusive
          partition.isEndInclusive = p.end_inclusive
          partition.isDefaultPartition = p.is_default
          partition.order = p.order
          partition.level = p.level
          // A row whose parent_id is 0 adds no edge. A row with id 6 and parent_id 5 adds the edge
          // from 5 to 6.
          if (p.parent_id != 0L) tree.addEdge(p.parent_id, p.id)
        }
        table.partitionsTree = if (tree.edges.isEmpty()) null else tree
      }
      family.removeSyncPendingChildren()
      family.sort()
    }
  }
}
