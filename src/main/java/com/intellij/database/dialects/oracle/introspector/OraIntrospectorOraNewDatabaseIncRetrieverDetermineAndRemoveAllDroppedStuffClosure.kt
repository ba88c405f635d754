/*
 * Applies dropUnexistentObjectsInSchema to each schema of the incremental retriever, taking each
 * through root.mod first.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraRoot
import com.intellij.database.dialects.oracle.model.OraSchema
import gnu.trove.TLongHashSet

internal class OraIntrospectorOraNewDatabaseIncRetrieverDetermineAndRemoveAllDroppedStuffClosure(private val retriever: OraIntrospector.OraNewDatabaseIncRetriever,
                                                                                                 private val identifiers: TLongHashSet) : (OraRoot) -> Unit {
  override fun invoke(root: OraRoot) {
    retriever.schemas.forEach {
      // The same identifiers set is passed for every schema, not split per schema.
      dropUnexistentObjectsInSchema(root.mod(it) as OraSchema, identifiers)
    }
  }
}
