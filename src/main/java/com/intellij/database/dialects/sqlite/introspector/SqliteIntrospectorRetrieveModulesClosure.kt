package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteRoot
import com.intellij.database.layoutedQueries.DBTransaction

/** Syncs the root's virtual table modules with those that the connection has. */
internal class SqliteIntrospectorRetrieveModulesClosure(private val tran: DBTransaction) : (SqliteRoot) -> Unit {
  override fun invoke(root: SqliteRoot) {
    val modules = SqliteIntroQueries.retrieveModules(tran)
    val family = root.modules
    // Every module is marked pending first, so that those the connection no longer lists are
    // removed below.
    family.markChildrenAsSyncPending()
    for (name in modules) family.createOrGet(name)
    family.removeSyncPendingChildren()
    // Removal leaves gaps in order; sorting restores it.
    family.sort()
  }
}
