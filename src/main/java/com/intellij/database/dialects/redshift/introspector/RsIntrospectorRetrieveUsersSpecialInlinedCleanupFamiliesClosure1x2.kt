package com.intellij.database.dialects.redshift.introspector

import com.intellij.database.model.families.ModFamily

/**
 * Removes the users still pending after the refresh, then sorts the rest.
 */
internal object RsIntrospectorRetrieveUsersSpecialInlinedCleanupFamiliesClosure1x2 : (ModFamily<*>) -> Unit {
  override fun invoke(users: ModFamily<*>) = users.run {
    // Removal comes first, so the sort sees only the users the cluster still has.
    removeSyncPendingChildren(); sort()
  }
}
