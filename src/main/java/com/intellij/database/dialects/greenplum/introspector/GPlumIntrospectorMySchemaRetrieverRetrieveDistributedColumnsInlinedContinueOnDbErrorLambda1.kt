package com.intellij.database.dialects.greenplum.introspector

import com.intellij.database.dialects.base.introspector.IdCache
import com.intellij.database.dialects.greenplum.model.GPlumSchema
import com.intellij.database.dialects.greenplum.model.GPlumTable

/** Reads the distribution keys of the schema's tables and applies each row to its table. */
internal class GPlumIntrospectorMySchemaRetrieverRetrieveDistributedColumnsInlinedContinueOnDbErrorLambda1(
  val retriever: GPlumIntrospector.MySchemaRetriever
) : (GPlumSchema) -> Unit {
  override fun invoke(schema: GPlumSchema) {
    val rows = retriever.performQuery(GPlumIntrospector.QUERIES.retrieveDistributionKeys)
    // A new IdCache on each call, shared by all rows of this schema.
    rows.forEach(GPlumIntrospectorMySchemaRetrieverRetrieveDistributedColumnsInlinedContinueOnDbErrorLambda1x1(this, IdCache<GPlumTable>(), schema))
  }
}

/** A distribution key as the catalog lists it: the column's position. */
internal object GPlumIntrospectorMySchemaRetrieverRetrieveDistributedColumnsDistKeysClosure1x1x1x1 : (String) -> Int {
  /**
   * Trims first, so " 3" reads as 3; text that is not a whole number throws NumberFormatException.
   */
  override fun invoke(item: String): Int = item.trim().toInt()
}
