/*
 * Hands the collected synonym list ss to the introspector's processSynonyms whenever it is invoked
 * for a root.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraRoot

internal class OraIntrospectorOraSchemaRetrieverRetrieveSynonymsClosure(
  private val retriever: OraIntrospector.OraSchemaRetriever,
  private val ss: MutableList<*>
) : (OraRoot) -> Unit {
  override fun invoke(root: OraRoot) {
    retriever.introspector.processSynonyms(ss)
  }
}
