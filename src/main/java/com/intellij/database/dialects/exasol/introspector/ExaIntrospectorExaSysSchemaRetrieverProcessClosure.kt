package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.exasol.model.ExaSchema

/** A system schema's tables and views, from the system catalog. */
internal class ExaIntrospectorExaSysSchemaRetrieverProcessClosure(private val retriever: ExaIntrospector.ExaSysSchemaRetriever) : (ExaSchema) -> Unit {
  override fun invoke(schema: ExaSchema) {
    // Objects only here; a separate pass reads the columns.
    retriever.retrieveAllObjects(schema)
  }
}
