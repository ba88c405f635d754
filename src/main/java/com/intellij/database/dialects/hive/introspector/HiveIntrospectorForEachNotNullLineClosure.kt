package com.intellij.database.dialects.hive.introspector

import com.intellij.database.remote.jdbc.RemoteResultSet

/** Hands the first column of each row to the processor, passing over nulls. */
internal class HiveIntrospectorForEachNotNullLineClosure(private val processor: (String) -> Unit) : (RemoteResultSet) -> Unit {
  override fun invoke(rs: RemoteResultSet) {
    while (rs.next()) {
      // A null first column skips the row instead of ending the loop.
      val line = rs.getString(1) ?: continue
      processor(line)
    }
  }
}
