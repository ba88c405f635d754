package com.intellij.database.dialects.db2.introspector

import com.intellij.database.model.families.ModFamily

object Db2IntrospectorDb2SchemaRetrieverRetrieveTriggersSpecialInlinedCleanupFamiliesClosure1x2 : (ModFamily<*>) -> Unit {
  // Drops children still marked as sync pending, then sorts the family
  override fun invoke(family: ModFamily<*>) {
    // The sort comes after removal, so stale entries are gone before ordering.
    family.removeSyncPendingChildren()
    family.sort()
  }
}
