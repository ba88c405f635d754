package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteLikeColumn
import com.intellij.database.dialects.sqlite.model.SqliteLikeTable
import com.intellij.database.dialects.sqlite.model.SqliteTableColumn
import com.intellij.database.dialects.sqlite.model.properties.SqliteGeneratedColumnKind
import com.intellij.database.model.families.ModPositioningNamingFamily
import com.intellij.database.model.properties.DataTypeFactory

/**
 * A row of the table's column pragma: the column at its position (cid + 1) with its declared type
 * (as written, none when the column has none), NOT NULL and default (an expression in the parentheses that the
 * pragma drops); a generated column (hidden 2 virtual, 3 stored) keeps its expression as the default.
 */
internal class SqliteIntrospectorSqliteSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesLambda1(
  private val retriever: SqliteIntrospector.SqliteSchemaRetriever,
  private val table: SqliteLikeTable,
  private val columns: ModPositioningNamingFamily<out SqliteLikeColumn>,
) : (SqliteIntroQueries.ColumnInfo) -> Unit {
  override fun invoke(info: SqliteIntroQueries.ColumnInfo) {
    val column = columns.renewAt((info.cid + 1).toShort(), info.name)
    // With no declared type, the column gets an empty type string rather than no type.
    column.dataType = DataTypeFactory.of(info.type ?: "")
    column.isNotNull = info.notnull
    // Only values the introspector judges expressions get their parentheses back, e.g. a+1 becomes
    // (a+1); literals stay as they are.
    column.defaultExpression =
      info.dflt_value?.let { if ((retriever.introspector as SqliteIntrospector).isExpr(it)) "($it)" else it }
    if (column is SqliteTableColumn) {
      // Only table columns carry a kind; any other hidden value, 0 included, gives NONE.
      column.generatedKind = when (info.hidden) {
        2 -> SqliteGeneratedColumnKind.VIRTUAL
        3 -> SqliteGeneratedColumnKind.STORED
        else -> SqliteGeneratedColumnKind.NONE
      }
    }
  }
}
