/*
 * A stateless function, held as a single shared object, that drops a family's sync-pending
 * children.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.model.families.ModFamily

internal object HiveIntrospectorHiveSchemaRetrieverRetrieveTablesDetailedInfoInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    // Removal comes first, so the sort orders only the children that are kept.
    family.removeSyncPendingChildren()
    family.sort()
  }
}
