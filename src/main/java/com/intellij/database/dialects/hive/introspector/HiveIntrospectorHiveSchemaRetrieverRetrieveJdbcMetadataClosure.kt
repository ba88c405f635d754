/*
 * Wraps a schema retriever and JDBC metadata into a function of one schema that hands the schema
 * to the generic introspector's table listing.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper
import com.intellij.database.dialects.hive.model.HiveSchema

/** The schema's tables and views, as the driver's metadata lists them. */
internal class HiveIntrospectorHiveSchemaRetrieverRetrieveJdbcMetadataClosure(
  private val retriever: HiveIntrospector.HiveSchemaRetriever,
  private val metadata: DatabaseMetaDataWrapper,
) : (HiveSchema) -> Unit {
  override fun invoke(schema: HiveSchema) {
    // The cast throws ClassCastException if the retriever's introspector is not a
    // HiveIntrospector, and the generic introspector is fetched again on each call.
    val generic = (retriever.introspector as HiveIntrospector).genericIntrospector
    generic.introspectTablesInSchema(metadata, schema)
  }
}
