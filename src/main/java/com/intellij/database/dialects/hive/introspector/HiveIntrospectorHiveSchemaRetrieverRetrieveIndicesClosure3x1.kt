package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable
import com.intellij.database.remote.jdbc.RemoteResultSet

/**
 * Reads the rows of "show indexes on" (name, table, columns, index table, type, comment) into
 * the table's indexes.
 */
internal class HiveIntrospectorHiveSchemaRetrieverRetrieveIndicesClosure3x1(private val table: HiveTable) : (RemoteResultSet) -> Unit {
  override fun invoke(rs: RemoteResultSet) {
    while (rs.next()) {
      // Rows with a null or blank name are skipped, so no index is ever keyed by an empty name.
      val name = rs.getString(1)?.trim()?.takeIf { it.isNotEmpty() } ?: continue
      // The table column is not read: every row is filed under the table this reader was built
      // for.
      val index = table.getIndices().createOrGet(name)
      // Example: " a, b ,,c" gives [a, b, c], and a null column list gives an empty list.
      index.setColNames((rs.getString(3) ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() })
      index.setIndexTableName(rs.getString(4)?.trim())
      index.setType(rs.getString(5)?.trim())
      index.setComment(rs.getString(6)?.trim()?.takeIf { it.isNotEmpty() })
    }
  }
}
