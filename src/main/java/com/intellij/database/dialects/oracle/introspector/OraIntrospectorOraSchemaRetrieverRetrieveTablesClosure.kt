/*
 * Renews each retrieved table row in the schema model. It sets the table's plain properties,
 * derives its organization and table type, and resets its checks, foreign keys, keys and mat log
 * presence. Each renewed table is added to the retriever's affectedTables. The retriever's
 * affectsMatLogs and affectsMatViews flags can only be switched on here, never off. The table list
 * is sorted once, after all rows are applied.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.introspector.OraIntroQueries.OneTable
import com.intellij.database.dialects.oracle.model.OraCluster
import com.intellij.database.dialects.oracle.model.OraSchema
import com.intellij.database.dialects.oracle.model.OraSchemaObject
import com.intellij.database.dialects.oracle.model.OraTable
import com.intellij.database.dialects.oracle.model.properties.OraTableType
import com.intellij.database.dialects.oracle.model.properties.TableOrganization
import com.intellij.database.model.properties.Level

/**
 * Renews the schema tables from the retrieved rows and records what they affect.
 */
internal class OraIntrospectorOraSchemaRetrieverRetrieveTablesClosure(
  private val retriever: OraIntrospector.OraSchemaRetriever,
  private val tabs: List<OneTable>
) : (OraSchema) -> Unit {
  override fun invoke(schema: OraSchema) {
    tabs.forEach { tab ->
      val tableName = tab.table_name
      val table = schema.tables.renew(tab.object_id, tableName) as OraTable
      table.masterTableName = tab.master_table_name
      table.clusterName = tab.cluster_name
      table.isTemporary = tab.is_temp
      table.isTemporaryPreserve = tab.is_temp_preserved
      setCreatedAndModifiedTimestamps(table as OraSchemaObject, tab.created_timestamp, tab.modified_timestamp)
      table.detailsLevel = Level.L2
      // A cluster counts as indexed only when it is found and its hashCardinality is 0. So 'C'
      // with cardinality 0 gives ORA_CLUSTERED_BY_INDEX, while 'C' with a missing cluster or
      // cardinality 5 gives ORA_CLUSTERED_BY_HASH.
      val cluster = if (tab.cluster_name != null) schema.clusters[tab.cluster_name] as OraCluster? else null
      val clusterIsIndexed = cluster != null && cluster.hashCardinality == 0
      val organization = when (tab.organization_kind) {
        'C' -> if (clusterIsIndexed) TableOrganization.ORA_CLUSTERED_BY_INDEX else TableOrganization.ORA_CLUSTERED_BY_HASH
        'I' -> TableOrganization.INDEX
        else -> TableOrganization.DEFAULT
      }
      table.organization = organization
      table.rowTypeSchemaName = tab.row_type_schema_name
      table.rowTypeObjectName = tab.row_type_name
      // Order matters: a mat log flag wins over a mat view flag. A temporary table named
      // "RUPD$_EMP" becomes MAT_LOG_TEMP, while other temporary tables stay BASIC.
      val type = when {
        tab.is_mat_log -> OraTableType.MAT_LOG
        tab.is_mat_view -> OraTableType.MAT_VIEW
        tab.is_temp -> when {
          tableName.startsWith("RUPD\$_") -> OraTableType.MAT_LOG_TEMP
          else -> OraTableType.BASIC
        }
        else -> OraTableType.BASIC
      }
      table.tableType = type
      // Only the two mat log types get a surrogate name.
      table.isNameSurrogate = table.tableType == OraTableType.MAT_LOG || table.tableType == OraTableType.MAT_LOG_TEMP
      if (tab.has_mat_log) table.matLogs.createOrGet() else table.matLogs.clear()
      // These child lists are emptied here, and nothing in this loop refills them.
      table.checks.clear()
      table.foreignKeys.clear()
      table.keys.clear()

      retriever.affectedTables.add(table)
      // The OR keeps a flag true once any row has set it.
      retriever.affectsMatLogs = retriever.affectsMatLogs || tab.is_mat_log || tab.has_mat_log
      retriever.affectsMatViews = retriever.affectsMatViews || tab.is_mat_view
    }
    // Sorting runs once, after every row has been renewed.
    schema.tables.sort()
  }
}
