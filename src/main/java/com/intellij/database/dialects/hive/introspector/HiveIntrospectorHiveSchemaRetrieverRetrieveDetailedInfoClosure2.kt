/*
 * Wraps a schema retriever and a connection into a function of one schema that hands both on to
 * retrieveViewsDetailedInfo, so the step can be passed around and run later.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dataSource.DatabaseConnectionCore
import com.intellij.database.dialects.hive.model.HiveSchema

/** The views' details, from their descriptions. */
internal class HiveIntrospectorHiveSchemaRetrieverRetrieveDetailedInfoClosure2(
  private val retriever: HiveIntrospector.HiveSchemaRetriever,
  private val dbConnection: DatabaseConnectionCore,
) : (HiveSchema) -> Unit {
  override fun invoke(schema: HiveSchema) {
    // The connection is the one captured at construction, not looked up again for each schema.
    retriever.retrieveViewsDetailedInfo(schema, dbConnection)
  }
}
