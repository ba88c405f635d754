package com.intellij.database.dialects.db2.introspector

/** The main pass of one schema's retriever. */
internal class Db2IntrospectorIntrospectSchemasAutoClosure1x1(private val retriever: Db2Introspector.Db2SchemaRetriever) : () -> Unit {
  override fun invoke() {
    // Every schema's main pass must finish before any extra pass starts.
    retriever.process()
  }
}
