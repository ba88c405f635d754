package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Root

/** Syncs the root's roles by id; roles no longer listed go. */
internal class Db2IntrospectorRetrieveRolesClosure(private val roles: List<Db2IntroQueries.RoleInfo>) : (Db2Root) -> Unit {
  override fun invoke(root: Db2Root) {
    root.roles.markChildrenAsSyncPending()
    // Roles are matched by id, so a renamed role keeps its element. The blank-padded names are
    // trimmed.
    roles.forEach { info ->
      root.roles.renew(info.roleid, info.rolename.trimEnd()).comment = info.remarks
    }
    root.roles.removeSyncPendingChildren()
    root.roles.sort()
  }
}
