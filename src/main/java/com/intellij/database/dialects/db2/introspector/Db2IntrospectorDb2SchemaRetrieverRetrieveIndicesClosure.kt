/*
 * Refreshes the indices of every table in a DB2 schema from the listIndices query rows, then loads
 * their columns. Rows are resolved to tables through a name cache. While one table's rows arrive,
 * DIM index names collect in a shared list, which is written to that table as its clustering index
 * names when the next table starts and once more after the loop.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.Db2Table
import com.intellij.database.dialects.db2.model.properties.Db2IndexXmlTypeModel
import com.intellij.database.dialects.db2.model.properties.Db2TableClustering

internal class Db2IntrospectorDb2SchemaRetrieverRetrieveIndicesClosure(private val retriever: Db2Introspector.Db2SchemaRetriever) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    schema.tables.forEach { Db2IntrospectorDb2SchemaRetrieverRetrieveIndicesSpecialInlinedCleanupFamiliesClosure1x1(it.indices) }
    val dimensionIndexNames = mutableListOf<String>()
    val tableCache = NameCache<Db2Table>()
    // The dimension list is cleared each time the lookup lambda runs, so it holds only the names
    // gathered since the last change of table.
    retriever.performQueryHandleEachRow(Db2IntroQueries.listIndices) { info ->
      tableCache.get(info.tabname) { lookup ->
        // switching to another table: store the dimension indices collected for the previous one
        if (v?.clustering == Db2TableClustering.BY_DIMENSIONS) {
          // Names are stored in reverse row order: DIM rows A then B give [B, A].
          v!!.setClusteringIndexNames(dimensionIndexNames.reversed())
        }
        dimensionIndexNames.clear()
        lookup(schema.tables)
      }?.let { table ->
        val index = table.indices.createOrGet(info.indname)
        index.isNameSurrogate = info.indname.isSurrogateName()
        // Both U and P count as unique; any other value, including null, gives false.
        index.isUnique = info.uniquerule == "U" || info.uniquerule == "P"
        index.schemaName = info.indschema
        index.comment = info.remarks
        index.colViewName = info.viewname
        index.colExpressions = emptyList()
        index.xmlTypeMode = when (info.typemodel) {
          "Q" -> Db2IndexXmlTypeModel.IGNORE_INVALID_VALUES
          "R" -> Db2IndexXmlTypeModel.REJECT_INVALID_VALUES
          else -> null
        }
        index.isXmlDataTypeHashed = info.hashed == "Y"
        // Missing type details fall back to an empty type name with length and scale 0.
        index.xmlDataType = retriever.getDataType(null, null, info.datatype ?: "", info.length ?: 0, info.scale ?: 0)
        index.xmlPattern = info.pattern
        when (info.indextype) {
          "DIM" -> dimensionIndexNames += info.indname
          "RCT" -> {
            // An RCT index sets range clustering at once, with itself as the only clustering
            // index, while DIM names wait for the table change.
            table.clustering = Db2TableClustering.BY_RANGE
            table.setClusteringIndexNames(listOf(info.indname))
          }
        }

        info.viewname?.let { schema.views[it]?.isAutoCreated = true }
      }
    }
    // The last table never triggers a switch, so its collected dimension indices are stored here.
    if (tableCache.v?.clustering == Db2TableClustering.BY_DIMENSIONS) {
      tableCache.v!!.setClusteringIndexNames(dimensionIndexNames.reversed())
    }

    // Runs after the loop, so every index the query reported already exists on its table.
    retriever.retrieveIndexColumns(schema)

    schema.tables.forEach { Db2IntrospectorDb2SchemaRetrieverRetrieveIndicesSpecialInlinedCleanupFamiliesClosure1x2(it.indices) }
  }
}
