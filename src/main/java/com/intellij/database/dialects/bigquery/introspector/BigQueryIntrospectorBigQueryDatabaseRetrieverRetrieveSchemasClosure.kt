package com.intellij.database.dialects.bigquery.introspector

import com.intellij.database.dialects.bigquery.model.BigQueryDatabase

/**
 * Puts the database's schemas (datasets) as the driver lists them into it; those no longer
 * listed go. The connection's schema is the current one, else the sole one.
 */
internal class BigQueryIntrospectorBigQueryDatabaseRetrieverRetrieveSchemasClosure(
  private val retriever: BigQueryIntrospector.BigQueryDatabaseRetriever,
) : (BigQueryDatabase) -> Unit {
  override fun invoke(database: BigQueryDatabase) {
    val currentSchema = retriever.introspector.dbConnectionInfo.schemaName
    val listed = retriever.retrieveSchemasSafe()
    val schemas = database.schemas
    // Every schema is marked first; those not listed again are removed below.
    schemas.markChildrenAsSyncPending()
    for (info in listed) {
      val schema = schemas.createOrGet(info.schema)
      // A sole listed schema is current even when the connection names another one.
      schema.isCurrent = info.schema == currentSchema || listed.size == 1
    }
    schemas.removeSyncPendingChildren()
    schemas.sort()
  }
}
