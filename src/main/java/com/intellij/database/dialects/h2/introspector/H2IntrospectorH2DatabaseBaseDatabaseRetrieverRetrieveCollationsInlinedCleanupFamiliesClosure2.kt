/*
 * Ends a family refresh by removing children still marked sync-pending and then sorting, so it
 * must run after the marking closure and the refill.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2DatabaseBaseDatabaseRetrieverRetrieveCollationsInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    // Sorting runs after removal, so only the children that remain are ordered.
    family.sort()
  }
}
