/*
 * Wraps a schema retriever and a connection into a function of one schema that hands both on to
 * retrieveTablesDetailedInfo, so the step can be passed around and run later.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dataSource.DatabaseConnectionCore
import com.intellij.database.dialects.hive.model.HiveSchema

/** The tables' details, from their descriptions. */
internal class HiveIntrospectorHiveSchemaRetrieverRetrieveDetailedInfoClosure(
  private val retriever: HiveIntrospector.HiveSchemaRetriever,
  private val dbConnection: DatabaseConnectionCore,
) : (HiveSchema) -> Unit {
  override fun invoke(schema: HiveSchema) {
    // Every schema the function is called with reuses the connection captured at construction.
    retriever.retrieveTablesDetailedInfo(schema, dbConnection)
  }
}
