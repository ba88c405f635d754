package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.exasol.model.ExaRoot
import com.intellij.database.layoutedQueries.DBTransaction

/** Reads the users into the root; one created by the system is marked so. */
internal class ExaIntrospectorIntrospectUsersClosure(private val tran: DBTransaction) : (ExaRoot) -> Unit {
  override fun invoke(root: ExaRoot) {
    val users = root.users
    // Every user is marked first; those the query no longer returns stay marked and are dropped
    // after it.
    users.markChildrenAsSyncPending()
    ExaIntroQueries.processUsers(tran) { info ->
      val user = users.createOrGet(info.name)
      user.comment = info.comment
      user.isSystem = info.is_system
    }
    users.removeSyncPendingChildren()
    users.sort()
  }
}
