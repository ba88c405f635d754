package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteSchema
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicModTableOrView

/**
 * Syncs the schema's tables, virtual tables and views with the rows of its sqlite_master; indices
 * and triggers are read with the sources. Every table of "temp" is temporary.
 */
internal class SqliteIntrospectorSqliteSchemaRetrieverRetrieveTablesAndViewsClosure(
  private val retriever: SqliteIntrospector.SqliteSchemaRetriever,
  private val temp: Boolean,
) : (SqliteSchema) -> Unit {
  override fun invoke(schema: SqliteSchema) {
    val introspector = retriever.introspector as SqliteIntrospector
    val families = listOf(schema.tables, schema.virtualTables, schema.views)
    // All three families share one pass over the rows, so all are marked before it and cleaned
    // after it.
    families.forEach { it.markChildrenAsSyncPending() }
    SqliteIntroQueries.processSources(retriever.transaction, schema) { info ->
      val family = when (introspector.getKind(info.type, info.rootpage)) {
        ObjectKind.TABLE -> schema.tables
        ObjectKind.VIRTUAL_TABLE -> schema.virtualTables
        ObjectKind.VIEW -> schema.views
        else -> null
      }
      val obj = family?.createOrGet(info.name) as BasicModTableOrView?
      if (obj != null) {
        // Set on every refresh, so a flag from an earlier pass never lingers.
        obj.isTemporary = temp
        obj.isSystem = retriever.isSystem(info.name)
      }
    }
    // Cleanup waits until every row is read, since any row may claim a child of any of the three
    // families.
    for (family in families) {
      family.removeSyncPendingChildren()
      family.sort()
    }
  }
}
