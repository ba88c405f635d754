package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.exasol.model.ExaRoot
import com.intellij.database.layoutedQueries.DBTransaction

/** Reads the roles into the root; one created by the system is marked so. */
internal class ExaIntrospectorIntrospectRolesClosure(private val tran: DBTransaction) : (ExaRoot) -> Unit {
  override fun invoke(root: ExaRoot) {
    val roles = root.roles
    // Mark before reading and remove after, so roles gone from the database leave the model.
    roles.markChildrenAsSyncPending()
    ExaIntroQueries.processRoles(tran) { info ->
      val role = roles.createOrGet(info.name)
      role.comment = info.comment
      role.isSystem = info.is_system
    }
    roles.removeSyncPendingChildren()
    roles.sort()
  }
}
