package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Root

/** Syncs the root's users with the grantees of database authorities; users no longer listed go. */
internal class Db2IntrospectorRetrieveUsersClosure(private val users: List<String>) : (Db2Root) -> Unit {
  override fun invoke(root: Db2Root) {
    // Marked first, so users who no longer hold a database authority stay pending and are removed.
    root.users.markChildrenAsSyncPending()
    // grantee names come blank-padded
    users.forEach { root.users.createOrGet(it.trimEnd()) }
    root.users.removeSyncPendingChildren()
    root.users.sort()
  }
}
