/*
 * Marks the given family's children as sync-pending before users are refilled; its paired closure
 * later removes leftovers and sorts.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2DatabaseBaseDatabaseRetrieverRetrieveUsersInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}
