/*
 * Refreshes the root's users. It calls one closure on the users family, streams the users query
 * row by row into a lambda bound to this closure and the root, then calls a second closure on the
 * family. A DBException from the query goes to the error sink, so the second closure still runs.
 */
package com.intellij.database.dialects.redshift.introspector

import com.intellij.database.dialects.redshift.model.RsRoot
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.exceptions.DBException

internal class RsIntrospectorRetrieveUsersClosure(private val introspector: RsIntrospector, private val tran: DBTransaction) : (RsRoot) -> Unit {
  override fun invoke(r: RsRoot) {
    RsIntrospectorRetrieveUsersSpecialInlinedCleanupFamiliesClosure1x1(r.users)
    try {
      introspector.performQueryHandleEachRow(tran, RsIntrospector.QUERIES.retrieveUsers, 0, RsIntrospectorRetrieveUsersSpecialInlinedCleanupFamiliesLambda1x1(this, r))
    }
    catch (e: DBException) {
      introspector.errorSink.consume(null, e)
    }
    RsIntrospectorRetrieveUsersSpecialInlinedCleanupFamiliesClosure1x2(r.users)
  }
}
