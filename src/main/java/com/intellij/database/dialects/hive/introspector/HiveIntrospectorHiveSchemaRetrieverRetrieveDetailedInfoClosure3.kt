/*
 * Wraps a schema retriever and a connection into a function of one schema that hands both on to
 * retrieveIndices.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dataSource.DatabaseConnectionCore
import com.intellij.database.dialects.hive.model.HiveSchema

/** The tables' indexes. */
internal class HiveIntrospectorHiveSchemaRetrieverRetrieveDetailedInfoClosure3(
  private val retriever: HiveIntrospector.HiveSchemaRetriever,
  private val dbConnection: DatabaseConnectionCore,
) : (HiveSchema) -> Unit {
  override fun invoke(schema: HiveSchema) {
    // Each call reuses the captured connection, and nothing is opened or closed here.
    retriever.retrieveIndices(schema, dbConnection)
  }
}
