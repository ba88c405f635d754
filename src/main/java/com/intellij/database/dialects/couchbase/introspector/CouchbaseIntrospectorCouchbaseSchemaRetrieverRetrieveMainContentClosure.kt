package com.intellij.database.dialects.couchbase.introspector

import com.intellij.database.dialects.couchbase.model.CouchbaseSchema

/**
 * A schema's keyspaces, their indexes, then their fields sampled from the documents (which a
 * keyspace needs an index for), and the indexes in order.
 */
internal class CouchbaseIntrospectorCouchbaseSchemaRetrieverRetrieveMainContentClosure(
  private val retriever: CouchbaseIntrospector.CouchbaseSchemaRetriever,
) : (CouchbaseSchema) -> Unit {
  override fun invoke(schema: CouchbaseSchema) {
    retriever.retrieveTables(schema)
    retriever.retrieveIndices(schema)
    retriever.retrieveColumnsWithSampling(schema)
    retriever.sortIndices(schema)
  }
}
