/*
 * Second half of the role refresh pair: removes children still sync-pending, then sorts the
 * family; it runs after the roles are renewed.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2DatabaseBaseDatabaseRetrieverRetrieveRolesInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}
