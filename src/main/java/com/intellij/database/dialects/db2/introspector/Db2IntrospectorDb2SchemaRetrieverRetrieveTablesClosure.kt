/*
 * Rebuilds a DB2 schema's tables, views, materialized views and synonyms from a list of catalog
 * rows. Before any row is read, every existing child in those families is marked sync pending.
 * Each row then creates or reuses its object by name, routed by the row's type code. After the
 * loop, the shared cleanup closure removes table, view and materialized-view children still marked
 * pending and sorts each of those families. Table-only properties are set only when the resolved
 * object is a Db2Table.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2LikeTable
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.Db2Table
import com.intellij.database.dialects.db2.model.properties.Db2PartitionMode
import com.intellij.database.dialects.db2.model.properties.Db2TableClustering
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference

internal class Db2IntrospectorDb2SchemaRetrieverRetrieveTablesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val tableInfos: List<Db2IntroQueries.TableInfo>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    schema.synonyms.markChildrenAsSyncPending()
    val markPending = Db2IntrospectorDb2SchemaRetrieverRetrieveTablesSpecialInlinedCleanupFamiliesClosure1x1
    markPending(schema.tables)
    markPending(schema.views)
    markPending(schema.matViews)
    schema.synonyms.forEach {
      it.isSyncPending = true
    }
    // Matching ignores case, so schemas such as SYSIBM or sysTools flag every table and view in
    // them as system.
    val isSystem = schema.name.startsWith("sys", ignoreCase = true)
    tableInfos.forEach {
      val tableName = it.tabname
      // Type A rows become synonyms whose target is the base_tabschema and base_tabname pair, not
      // tables.
      if (it.type == "A") {
        val synonym = with(retriever) { schema.createOrGetSynonym(tableName, ObjectKind.TABLE) }
        synonym.targetObjectRef = BasicParentReference.create(it.base_tabschema, BasicNameReference.create(it.base_tabname, ObjectKind.TABLE))
        synonym.comment = it.remarks
      }
      else {
        // G, H, L, T and U rows go to tables, and G is also marked temporary. S rows go to
        // materialized views, and V and W rows go to views. Any other code gives null, so the row
        // is skipped.
        val table: Db2LikeTable = when (it.type) {
          "G" -> schema.tables.createOrGet(tableName).apply {
            isTemporary = true
          }
          "H" -> schema.tables.createOrGet(tableName)
          "L" -> schema.tables.createOrGet(tableName)
          "S" -> schema.matViews.createOrGet(tableName)
          "T" -> schema.tables.createOrGet(tableName)
          "U" -> schema.tables.createOrGet(tableName)
          "V" -> schema.views.createOrGet(tableName)
          "W" -> schema.views.createOrGet(tableName)
          else -> null
        } ?: return@forEach
        (table as? Db2Table)?.apply {
          partitionMode = when (it.partition_mode) {
            "H" -> Db2PartitionMode.HASHING
            "R" -> Db2PartitionMode.REPLICATION
            else -> null
          }
          table.isColumnOrganized = it.tableorg == "C"
          clustering = when (it.clustered) {
            "Y" -> Db2TableClustering.BY_DIMENSIONS
            "T" -> Db2TableClustering.BY_INSERT_TIME
            else -> null
          }
          // Clustering index names are reset to empty and rctCheckName to null on every pass, not
          // read from the row.
          clusteringIndexNames = emptyList()
          pageFreePercentage = it.pctfree
          rctCheckName = null
        }
        table.isSystem = isSystem
        table.comment = it.remarks
      }
    }
    val removePending = Db2IntrospectorDb2SchemaRetrieverRetrieveTablesSpecialInlinedCleanupFamiliesClosure1x2
    removePending(schema.tables)
    removePending(schema.views)
    removePending(schema.matViews)
  }
}
