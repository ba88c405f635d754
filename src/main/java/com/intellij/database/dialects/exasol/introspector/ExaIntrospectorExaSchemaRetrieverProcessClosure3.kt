package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.exasol.model.ExaSchema

/** The sources of a schema's views, functions and scripts, where the run reads sources. */
internal class ExaIntrospectorExaSchemaRetrieverProcessClosure3(private val retriever: ExaIntrospector.ExaSchemaRetriever) : (ExaSchema) -> Unit {
  override fun invoke(schema: ExaSchema) {
    // Without sources the whole pass is skipped, so objects keep whatever source text they already
    // had.
    if (!retriever.withSources) return
    retriever.retrieveViewSources(schema)
    retriever.retrieveFunctionSources(schema)
    retriever.retrieveScriptSources(schema)
  }
}
