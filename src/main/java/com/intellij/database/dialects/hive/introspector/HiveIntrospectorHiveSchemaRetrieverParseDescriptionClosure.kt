package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveLikeTable
import com.intellij.database.remote.jdbc.RemoteResultSet
import java.util.concurrent.atomic.AtomicReference

/**
 * Reads the rows of "describe formatted" (three columns: a key, a value, a further value). A key
 * that the processors know makes its processor the current one; a section heading ("# ...") that
 * they don't know ends it, but for the column heading of a section. Every row goes to the current
 * processor with its key, value and further value, trimmed; a row without a key is a
 * continuation of the current section (a parameter, a column).
 */
internal class HiveIntrospectorHiveSchemaRetrieverParseDescriptionClosure<T : HiveLikeTable>(
  private val processors: Map<String, Function4<T, String, String, String?, Unit>>,
  private val processor: AtomicReference<Function4<T, String, String, String?, Unit>?>,
  private val table: T,
) : (RemoteResultSet) -> Unit {
  override fun invoke(rs: RemoteResultSet) {
    while (rs.next()) {
      // A missing key or value reads as empty, and a blank further value as null.
      val key = rs.getString(1)?.trim() ?: ""
      val value = rs.getString(2)?.trim() ?: ""
      val further = rs.getString(3)?.trim()?.takeIf { it.isNotEmpty() }
      val known = processors[key]
      // A known key switches processor. An unknown "#" heading stops processing until the next
      // known key, but "# col_name" is a section's column heading and keeps the current one.
      if (known != null) processor.set(known)
      else if (key.startsWith("#") && key != "# col_name") processor.set(null)
      // The row that picked a processor goes to it too, with its key; rows with no current
      // processor are dropped.
      processor.get()?.invoke(table, key, value, further)
    }
  }
}
