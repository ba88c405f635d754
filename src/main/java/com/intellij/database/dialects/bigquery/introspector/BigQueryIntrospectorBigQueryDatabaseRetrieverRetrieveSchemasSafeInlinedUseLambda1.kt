package com.intellij.database.dialects.bigquery.introspector

import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper

/** Keeps the schemas (datasets) of the retriever's database; one the driver gives no project for is kept. */
internal class BigQueryIntrospectorBigQueryDatabaseRetrieverRetrieveSchemasSafeInlinedUseLambda1(
  private val retriever: BigQueryIntrospector.BigQueryDatabaseRetriever,
) : (DatabaseMetaDataWrapper.Schema) -> Boolean {
  override fun invoke(schema: DatabaseMetaDataWrapper.Schema): Boolean =
    schema.database == null || schema.database == retriever.database.name
}
