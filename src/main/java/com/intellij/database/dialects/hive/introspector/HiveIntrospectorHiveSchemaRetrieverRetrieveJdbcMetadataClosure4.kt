package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper
import com.intellij.database.dialects.hive.model.HiveSchema

/**
 * The primary keys of the schema's views and materialized views, from the driver's metadata (the
 * foreign keys come from the tables' descriptions).
 */
internal class HiveIntrospectorHiveSchemaRetrieverRetrieveJdbcMetadataClosure4(
  private val retriever: HiveIntrospector.HiveSchemaRetriever,
  private val metadata: DatabaseMetaDataWrapper,
) : (HiveSchema) -> Unit {
  override fun invoke(schema: HiveSchema) {
    val generic = (retriever.introspector as HiveIntrospector).genericIntrospector
    // Views and materialized views are separate families, so each is walked on its own; an empty
    // family makes no lookups.
    schema.getViews().forEach { generic.introspectTableKeys(metadata, it, true) }
    schema.getMatViews().forEach { generic.introspectTableKeys(metadata, it, true) }
  }
}
