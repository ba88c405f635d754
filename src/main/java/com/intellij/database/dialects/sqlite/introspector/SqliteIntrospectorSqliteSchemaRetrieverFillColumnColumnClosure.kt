/*
 * Tests a table column against a name taken from a parsed definition.
 */
package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteTableColumn
import java.util.function.Predicate

/** The column of the definition's name, case ignored. */
internal class SqliteIntrospectorSqliteSchemaRetrieverFillColumnColumnClosure(private val name: String?) : Predicate<SqliteTableColumn> {
  /**
   * The comparison ignores case, so the name "Id" matches a column named "ID".
   */
  override fun test(column: SqliteTableColumn): Boolean = column.name.equals(name, true)
}
