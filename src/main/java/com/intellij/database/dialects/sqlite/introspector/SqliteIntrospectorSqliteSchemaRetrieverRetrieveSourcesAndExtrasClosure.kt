package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteSchema
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicModTableOrView

/**
 * Reads the CREATE texts of the schema's sqlite_master in their order (a table before its indices
 * and triggers): tables get keys, checks and column details from theirs, virtual tables their
 * module, views their source, indices their condition and triggers their events. Triggers not
 * found again are dropped. Then each table's keys are matched to indices and its foreign keys
 * completed.
 */
internal class SqliteIntrospectorSqliteSchemaRetrieverRetrieveSourcesAndExtrasClosure(
  private val retriever: SqliteIntrospector.SqliteSchemaRetriever,
) : (SqliteSchema) -> Unit {
  override fun invoke(schema: SqliteSchema) {
    val introspector = retriever.introspector as SqliteIntrospector
    // Only trigger families are synced in this pass; tables and views keep their own triggers, and
    // virtual tables have none.
    val triggers = schema.tables.map { it.triggers } + schema.views.map { it.triggers }
    triggers.forEach { it.markChildrenAsSyncPending() }
    SqliteIntroQueries.processSources(retriever.transaction, schema) { info ->
      val kind = introspector.getKind(info.type, info.rootpage) ?: return@processSources
      // An index or trigger row has its own name in name; tbl_name gives the table or view it
      // belongs to.
      val tableName = if (kind == ObjectKind.INDEX || kind == ObjectKind.TRIGGER) info.tbl_name else info.name
      // Rows whose owner isn't in the model are skipped.
      val table = findTable(schema, tableName) ?: return@processSources
      when (kind) {
        ObjectKind.TABLE -> retriever.fillTable(info, table)
        ObjectKind.VIRTUAL_TABLE -> retriever.fillVirtualTable(info, table)
        ObjectKind.VIEW -> retriever.fillView(info, table)
        ObjectKind.INDEX -> retriever.fillIndex(info, table)
        ObjectKind.TRIGGER -> retriever.fillTrigger(info, table)
        else -> {}
      }
    }
    // Runs only after every row is read, since triggers are claimed while the sources are
    // processed.
    for (family in triggers) {
      family.removeSyncPendingChildren()
      family.sort()
    }
    // Runs after all sources, so every key and index of a table is known before they are matched.
    for (table in schema.tables) {
      retriever.cleanupIndices(table)
      retriever.resolveForeignKeys(table)
    }
  }

  private fun findTable(schema: SqliteSchema, name: String?): BasicModTableOrView? {
    if (name == null) return null
    // For an equal name, a table wins over a virtual table, and a virtual table over a view.
    return schema.tables.get(name) ?: schema.virtualTables.get(name) ?: schema.views.get(name)
  }
}
