/*
 * Stamps each retrieved schema with the retriever's level-1 introspection time and sets its
 * introspectionTimestamp to null.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraRoot

internal class OraIntrospectorOraNewDatabaseRetrieverFinalizeLevel1Closure(private val retriever: OraIntrospector.OraNewDatabaseRetriever) : (OraRoot) -> Unit {
  override fun invoke(it: OraRoot) {
    for (o in retriever.schemas) {
      o.introspectionL1Timestamp = retriever.introTimestamp
      o.introspectionTimestamp = null
    }
  }
}
