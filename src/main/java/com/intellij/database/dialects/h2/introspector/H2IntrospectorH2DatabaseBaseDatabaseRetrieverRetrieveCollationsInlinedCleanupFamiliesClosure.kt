/*
 * Calls markChildrenAsSyncPending on the family passed in; it is the first half of a pair whose
 * second half removes pending children and sorts.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2DatabaseBaseDatabaseRetrieverRetrieveCollationsInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}
