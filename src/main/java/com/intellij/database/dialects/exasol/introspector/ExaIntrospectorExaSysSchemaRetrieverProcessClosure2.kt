package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.exasol.model.ExaSchema

/** A system schema's columns, from the driver's metadata. */
internal class ExaIntrospectorExaSysSchemaRetrieverProcessClosure2(private val retriever: ExaIntrospector.ExaSysSchemaRetriever) : (ExaSchema) -> Unit {
  override fun invoke(schema: ExaSchema) {
    // Columns only here; a separate pass reads the schema's tables and views.
    retriever.retrieveSysColumns(schema)
  }
}
