package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.model.families.ModFamily

/** Drops the children not seen again in the refresh, then restores the order. */
internal object SqliteIntrospectorSqliteSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    // Runs only after all rows are read; children still pending were not found again.
    family.removeSyncPendingChildren()
    family.sort()
  }
}
