package com.intellij.database.dialects.greenplum.introspector

/** The schema step at 22: the distribution keys of the tables and external tables read before it. */
internal class GPlumIntrospectorMySchemaRetrieverStepsClosure2(val retriever: GPlumIntrospector.MySchemaRetriever) : (Boolean, Boolean) -> Unit {
  /**
   * No flags reach this call, so isDump and isSaved do not change what the step reads.
   */
  override fun invoke(isDump: Boolean, isSaved: Boolean) {
    // This must run after the tables and external tables exist, since it gives them their keys.
    retriever.retrieveDistributedColumns()
  }
}
