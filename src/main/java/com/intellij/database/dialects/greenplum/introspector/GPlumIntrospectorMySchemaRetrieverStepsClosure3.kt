package com.intellij.database.dialects.greenplum.introspector

/** The schema step at 71: the partitions of the partitioned tables. */
internal class GPlumIntrospectorMySchemaRetrieverStepsClosure3(val retriever: GPlumIntrospector.MySchemaRetriever) : (Boolean, Boolean) -> Unit {
  /**
   * The step always asks for partitions with both flags true, whatever it is called with.
   */
  override fun invoke(isDump: Boolean, isSaved: Boolean) {
    // Passing true, true here makes dump and saved runs make the same call.
    retriever.retrievePartitions(true, true)
  }
}
