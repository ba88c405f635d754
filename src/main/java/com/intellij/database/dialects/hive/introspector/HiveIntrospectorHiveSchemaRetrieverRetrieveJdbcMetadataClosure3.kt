/*
 * Wraps a schema retriever and JDBC metadata into a function of one schema that asks the generic
 * introspector for the keys of each table in that schema.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper
import com.intellij.database.dialects.hive.model.HiveSchema

/** The primary keys of the schema's tables, from the driver's metadata. */
internal class HiveIntrospectorHiveSchemaRetrieverRetrieveJdbcMetadataClosure3(
  private val retriever: HiveIntrospector.HiveSchemaRetriever,
  private val metadata: DatabaseMetaDataWrapper,
) : (HiveSchema) -> Unit {
  override fun invoke(schema: HiveSchema) {
    val generic = (retriever.introspector as HiveIntrospector).genericIntrospector
    // Only tables are walked, with one call per table. A schema with no tables makes no call, but
    // the cast above still runs and can throw even then.
    schema.getTables().forEach { generic.introspectTableKeys(metadata, it, true) }
  }
}
