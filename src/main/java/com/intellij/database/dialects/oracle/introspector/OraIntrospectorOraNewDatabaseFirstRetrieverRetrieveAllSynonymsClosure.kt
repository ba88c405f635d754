/*
 * Runs synonym processing for the fetched synonym rows inside a root callback; only the
 * introspector is used, not the root argument.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraRoot

internal class OraIntrospectorOraNewDatabaseFirstRetrieverRetrieveAllSynonymsClosure(private val retriever: OraIntrospector.OraNewDatabaseFirstRetriever,
                                                                                     private val ss: List<*>) : (OraRoot) -> Unit {
  override fun invoke(root: OraRoot) {
    retriever.introspector.processSynonyms(ss)
  }
}
