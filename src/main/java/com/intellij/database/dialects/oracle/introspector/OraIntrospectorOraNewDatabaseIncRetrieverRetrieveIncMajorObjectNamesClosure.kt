/*
 * Rebuilds major object names from the fetched items in incremental mode, limited to the
 * retriever's affected schema and object ids.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraRoot

internal class OraIntrospectorOraNewDatabaseIncRetrieverRetrieveIncMajorObjectNamesClosure(private val retriever: OraIntrospector.OraNewDatabaseIncRetriever,
                                                                                           private val items: List<*>) : (OraRoot) -> Unit {
  override fun invoke(it: OraRoot) {
    // Reads schemas from the introspector's root rather than the callback argument, and passes
    // true, unlike the full pass which passes false.
    retriever.introspector.processMajorNames(items, retriever.introspector.root.schemas,
                                             true, retriever.affectedSchemaIds, retriever.affectedObjectIds)
  }
}
