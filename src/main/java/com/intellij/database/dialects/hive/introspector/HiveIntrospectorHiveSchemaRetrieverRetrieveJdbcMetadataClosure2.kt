/*
 * Wraps a schema retriever and JDBC metadata into a function of one schema that hands the schema
 * to the generic introspector's column listing.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper
import com.intellij.database.dialects.hive.model.HiveSchema

/** The columns of the schema's tables and views, from the driver's metadata. */
internal class HiveIntrospectorHiveSchemaRetrieverRetrieveJdbcMetadataClosure2(
  private val retriever: HiveIntrospector.HiveSchemaRetriever,
  private val metadata: DatabaseMetaDataWrapper,
) : (HiveSchema) -> Unit {
  override fun invoke(schema: HiveSchema) {
    // The cast throws ClassCastException if the retriever's introspector is not a
    // HiveIntrospector, and the metadata captured at construction is shared by every schema.
    val generic = (retriever.introspector as HiveIntrospector).genericIntrospector
    generic.introspectColumnsInSchema(metadata, schema)
  }
}
