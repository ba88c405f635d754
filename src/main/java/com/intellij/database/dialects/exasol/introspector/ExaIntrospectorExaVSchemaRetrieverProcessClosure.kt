package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.exasol.model.ExaVirtualSchema

/** A virtual schema's own settings: its adapter properties, adapter script and last refresh. */
internal class ExaIntrospectorExaVSchemaRetrieverProcessClosure(private val retriever: ExaIntrospector.ExaVSchemaRetriever) : (ExaVirtualSchema) -> Unit {
  override fun invoke(schema: ExaVirtualSchema) {
    // Settings only; the tables and columns come in a separate pass.
    retriever.retrieveSchemaProps(schema)
    retriever.retrieveSchemaExtProps(schema)
  }
}
