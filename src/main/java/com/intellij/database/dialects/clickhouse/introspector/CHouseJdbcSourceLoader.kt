/*
 * Fills in each view's source text by asking the server for the view's stored create query. One
 * prepared statement is reused for all views and closed at the end. Objects that are not views are
 * left untouched.
 */
package com.intellij.database.dialects.clickhouse.introspector

import com.intellij.database.dataSource.DatabaseConnectionCore
import com.intellij.database.dialects.base.introspector.jdbc.JdbcSourceLoader
import com.intellij.database.model.basic.BasicModSchema
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicModView
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText

/** A ClickHouse view's source: its create statement as `system.tables` keeps it. */
class CHouseJdbcSourceLoader : JdbcSourceLoader() {
  override fun loadSources(objects: Iterable<BasicModSourceAware>, connection: DatabaseConnectionCore) {
    val views = objects.filterIsInstance<BasicModView>()
    if (views.isEmpty()) return
    val statement = connection.remoteConnection.prepareStatement("select create_table_query from system.tables where database = ? and name = ?")
    try {
      for (view in views) {
        // A view with no schema parent is skipped, since the query needs the database name.
        statement.setString(1, (view.parent as? BasicModSchema)?.name ?: continue)
        statement.setString(2, view.name)
        // execute returns false when there is no result set, and that view is then left without a
        // source.
        if (!statement.execute()) continue
        val rs = statement.resultSet
        try {
          // Only the first row is read. When no row matches, the view's source stays as it was.
          val text = if (rs.next()) rs.getString(1) else null
          if (text != null) {
            view.sourceText = SimpleCompositeText(text, CompositeText.Kind.ORIGINAL_TEXT)
            view.sourceTextLength = text.length
          }
        }
        finally {
          rs.close()
        }
      }
    }
    finally {
      statement.close()
    }
  }
}
