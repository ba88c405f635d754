package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteForeignKey
import com.intellij.database.dialects.sqlite.model.SqliteTable
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.properties.BasicNameReference
import gnu.trove.TObjectProcedure

/**
 * One foreign key from its column pairs (in seq order): a key of the model that has the same
 * referenced table, columns and rules and isn't taken yet is kept, else a new unnamed one is made.
 * No referenced columns (the pairs' "to" is null) means the referenced table's primary key.
 */
internal class SqliteIntrospectorSqliteSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesLambda2(
  private val visited: MutableSet<SqliteForeignKey>,
  private val retriever: SqliteIntrospector.SqliteSchemaRetriever,
  private val table: SqliteTable,
  private val foreignKeys: ModNamingFamily<out SqliteForeignKey>,
) : TObjectProcedure<Any> {
  override fun execute(value: Any): Boolean {
    @Suppress("UNCHECKED_CAST")
    val pairs = (value as List<SqliteIntroQueries.ForeignKeyInfo>).sortedBy { it.seq }
    // A group is never empty, because it is created by the row that is added to it.
    val first = pairs.first()
    val cols = pairs.map { it.from }
    // If any pair lacks its "to" column, all referenced columns are dropped together, not just
    // that one.
    val refCols = if (pairs.any { it.to == null }) emptyList() else pairs.map { it.to!! }
    // The rules are taken from the first pair only; they apply to the whole key.
    val onDelete = retriever.toCascadeRule(first.on_delete)
    val onUpdate = retriever.toCascadeRule(first.on_update)
    var fk = retriever.findFk(foreignKeys, first.table, cols, refCols, onDelete, onUpdate, visited, true)
    // A reused key is unmarked as pending so that cleanup keeps it; a new one stays unnamed.
    if (fk != null) fk.resetSyncPending() else fk = foreignKeys.createNewOne()
    // Added whether found or new, so that later keys of this table cannot claim it again.
    visited.add(fk)
    fk.colNames = cols
    fk.refTableRef = BasicNameReference.create(first.table)
    fk.refColNames = refCols
    fk.onDelete = onDelete
    fk.onUpdate = onUpdate
    // Returning true keeps the iteration over the map going.
    return true
  }
}
