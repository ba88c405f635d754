/*
 * Second half of the user refresh pair: removes children still sync-pending, then sorts; it must
 * follow the marking step and the refill.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2DatabaseBaseDatabaseRetrieverRetrieveUsersInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}
