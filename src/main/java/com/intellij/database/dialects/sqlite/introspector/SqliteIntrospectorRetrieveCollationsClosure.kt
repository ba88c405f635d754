package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteRoot

/** Syncs the root's collations with the names read: the others are dropped. */
internal class SqliteIntrospectorRetrieveCollationsClosure(private val collations: List<String>) : (SqliteRoot) -> Unit {
  override fun invoke(root: SqliteRoot) {
    val family = root.collations
    family.markChildrenAsSyncPending()
    for (name in collations) family.createOrGet(name)
    // Runs after the loop, so only names not met by createOrGet are still pending and get removed.
    family.removeSyncPendingChildren()
    family.sort()
  }
}
