/*
 * Marks the given family's children as sync-pending before roles are refilled; the matching second
 * closure removes leftovers and sorts.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2DatabaseBaseDatabaseRetrieverRetrieveRolesInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}
