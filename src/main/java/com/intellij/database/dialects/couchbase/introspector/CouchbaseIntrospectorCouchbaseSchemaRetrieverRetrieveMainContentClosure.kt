package com.intellij.database.dialects.couchbase.introspector

import com.intellij.database.dialects.couchbase.model.CouchbaseSchema

/**
 * A schema's keyspaces, their indexes, then their fields: those of the system keyspaces sampled from
 * their documents, a bucket's by INFER (indexed or not), and the indexes in order.
 */
internal class CouchbaseIntrospectorCouchbaseSchemaRetrieverRetrieveMainContentClosure(
  private val retriever: CouchbaseIntrospector.CouchbaseSchemaRetriever,
) : (CouchbaseSchema) -> Unit {
  override fun invoke(schema: CouchbaseSchema) {
    // Tables come first: indexes and columns are read into the tables this step leaves.
    retriever.retrieveTables(schema)
    retriever.retrieveIndices(schema)
    if (schema.getName() == "system") retriever.retrieveColumnsWithSampling(schema)
    else retriever.retrieveColumnsWithInfer(schema)
    // Indexes are sorted last, once every index is read.
    retriever.sortIndices(schema)
  }
}
