package com.intellij.database.dialects.db2.introspector

/** The extra pass of one schema's retriever, once every schema's main pass is through. */
internal class Db2IntrospectorIntrospectSchemasAutoClosure2x1(private val retriever: Db2Introspector.Db2SchemaRetriever) : () -> Unit {
  override fun invoke() {
    // Runs only after all main passes are through.
    retriever.processExtra()
  }
}
