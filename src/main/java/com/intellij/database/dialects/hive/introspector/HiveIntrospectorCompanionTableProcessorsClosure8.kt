package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable

/** "Num Buckets:": the number of buckets; -1 (none) is kept as 0. */
internal object HiveIntrospectorCompanionTableProcessorsClosure8 : Function2<HiveTable, String, Unit> {
  override fun invoke(t: HiveTable, v: String) {
    // A non-number, zero or -1 all give 0; "4" gives 4.
    t.setBucketsNum(v.toIntOrNull()?.takeIf { it > 0 } ?: 0)
  }
}
