package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.exasol.model.ExaSchema

/** The keys, foreign keys and indices of a schema's tables, which need the columns read before. */
internal class ExaIntrospectorExaSchemaRetrieverProcessClosure2(private val retriever: ExaIntrospector.ExaSchemaRetriever) : (ExaSchema) -> Unit {
  override fun invoke(schema: ExaSchema) {
    // Runs after the object pass, which creates the tables these attach to.
    retriever.retrieveConstraints(schema)
    retriever.retrieveIndices(schema)
  }
}
