/*
 * Wraps the foreign key search in a predicate, so a family's keys can be filtered with every
 * search parameter captured up front.
 */
package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteForeignKey
import com.intellij.database.model.properties.CascadeRule
import java.util.function.Predicate

/** A foreign key not in [ignore] that matches the referenced table, columns and (when [full]) rules. */
internal class SqliteIntrospectorSqliteSchemaRetrieverFindFkClosure(
  private val retriever: SqliteIntrospector.SqliteSchemaRetriever,
  private val ignore: Set<SqliteForeignKey>,
  private val refTable: String?,
  private val cols: List<String>,
  private val refCols: List<String>,
  private val onDelete: CascadeRule,
  private val onUpdate: CascadeRule,
  private val full: Boolean,
) : Predicate<SqliteForeignKey> {
  /**
   * The ignore check short-circuits, so fkMatches is called only for keys outside that set, and
   * the set is only read here, never changed.
   */
  override fun test(fk: SqliteForeignKey): Boolean =
    !ignore.contains(fk) && retriever.fkMatches(fk, refTable, cols, refCols, onDelete, onUpdate, full)
}
