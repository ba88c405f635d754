package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.model.families.ModFamily

/** Marks every existing child pending before a refresh reads it again. */
internal object SqliteIntrospectorSqliteSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    // Each child must be claimed again in the refresh, or the matching cleanup removes it.
    family.markChildrenAsSyncPending()
  }
}
