package com.intellij.database.dialects.greenplum.introspector

/** The schema step at 21: the external tables, before the columns step gives them their columns. */
internal class GPlumIntrospectorMySchemaRetrieverStepsClosure(val retriever: GPlumIntrospector.MySchemaRetriever) : (Boolean, Boolean) -> Unit {
  /**
   * The step always asks for external tables with both flags true, whatever it is called with.
   */
  override fun invoke(isDump: Boolean, isSaved: Boolean) {
    // Passing true, true here makes dump and saved runs make the same call.
    retriever.retrieveExternalTables(true, true)
  }
}
