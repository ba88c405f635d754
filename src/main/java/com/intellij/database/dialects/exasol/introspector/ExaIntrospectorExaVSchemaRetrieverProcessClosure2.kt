/*
 * The order matters: column rows are matched against tables already in the model, so objects are
 * read before columns.
 */
package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.exasol.model.ExaVirtualSchema

/** A virtual schema's tables, then their columns. */
internal class ExaIntrospectorExaVSchemaRetrieverProcessClosure2(private val retriever: ExaIntrospector.ExaVSchemaRetriever) : (ExaVirtualSchema) -> Unit {
  override fun invoke(schema: ExaVirtualSchema) {
    retriever.retrieveAllObjects(schema)
    retriever.retrieveColumns(schema)
  }
}
