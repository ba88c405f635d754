package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.exasol.model.ExaSchema

/** A schema's tables, views, functions and scripts, then the columns of its tables and views. */
internal class ExaIntrospectorExaSchemaRetrieverProcessClosure(private val retriever: ExaIntrospector.ExaSchemaRetriever) : (ExaSchema) -> Unit {
  override fun invoke(schema: ExaSchema) {
    // Objects first, because the column pass fills the tables and views this step creates.
    retriever.retrieveAllObjects(schema)
    retriever.retrieveColumns(schema)
  }
}
