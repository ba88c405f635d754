/*
 * Syncs the root's user list with the fetched user rows: each row renews a user by id and name and
 * copies lock, expiry and tablespace fields onto it.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraRoot

internal class OraIntrospectorOraNewDatabaseRetrieverRetrieveDbUsersClosure(private val retriever: OraIntrospector.OraNewDatabaseRetriever,
                                                                            private val us: List<OraIntroQueries.OneUser>) : (OraRoot) -> Unit {
  override fun invoke(root: OraRoot) {
    val users = root.users
    // With DBA access, the user list is complete, so users not renewed are removed afterwards.
    if (retriever.introspector.catalogPermissions.accessDBA) {
      users.markChildrenAsSyncPending()
    }
    for (u in us) {
      users.renew(u.user_id, u.username).apply {
        // Both flags come from substring checks, so a status such as "EXPIRED & LOCKED" sets
        // isLocked and isExpired together.
        isLocked = u.account_status.contains("LOCKED")
        isExpired = u.account_status.contains("EXPIRED")
        defaultTablespace = u.default_tablespace
        temporaryTablespace = u.temporary_tablespace
      }
    }
    // Without DBA access nothing was marked earlier, so no user is removed and users missing from
    // us stay in the model.
    if (retriever.introspector.catalogPermissions.accessDBA) {
      users.removeSyncPendingChildren()
    }
  }
}
