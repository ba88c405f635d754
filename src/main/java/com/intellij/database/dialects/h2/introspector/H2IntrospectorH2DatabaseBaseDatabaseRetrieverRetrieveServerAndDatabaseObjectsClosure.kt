/*
 * Runs the retriever's user, role and collation retrieval against one database, always in that
 * order, passing the same H2Database to each call.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.h2.model.H2Database

internal class H2IntrospectorH2DatabaseBaseDatabaseRetrieverRetrieveServerAndDatabaseObjectsClosure(private val retriever: H2Introspector.H2DatabaseBaseDatabaseRetriever) : (H2Database) -> Unit {
  override fun invoke(db: H2Database) {
    retriever.retrieveUsers(db)
    retriever.retrieveRoles(db)
    retriever.retrieveCollations(db)
  }
}
