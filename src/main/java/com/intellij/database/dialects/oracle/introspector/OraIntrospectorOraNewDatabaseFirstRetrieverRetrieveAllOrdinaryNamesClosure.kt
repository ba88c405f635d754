/*
 * Empties the object lists of each retrieved schema in the root, then rebuilds them from the
 * fetched name items.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraRoot
import com.intellij.database.dialects.oracle.model.OraSchema

internal class OraIntrospectorOraNewDatabaseFirstRetrieverRetrieveAllOrdinaryNamesClosure(private val retriever: OraIntrospector.OraNewDatabaseFirstRetriever,
                                                                                          private val items: List<*>) : (OraRoot) -> Unit {
  override fun invoke(root: OraRoot) {
    // Each schema goes through root.mod before clearing. Clearing before processMajorNames means
    // any object absent from items no longer appears.
    retriever.schemas.forEach {
      val ms = root.mod(it) as OraSchema
      ms.sequences.clear()
      ms.objectTypes.clear()
      ms.collectionTypes.clear()
      ms.tables.clear()
      ms.matViews.clear()
      ms.views.clear()
      ms.packages.clear()
      ms.routines.clear()
    }
    // Passing false marks this as the full pass; the incremental closure passes true here.
    retriever.introspector.processMajorNames(items, root.schemas, false, retriever.affectedSchemaIds, retriever.affectedObjectIds)
  }
}
