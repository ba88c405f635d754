package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable

/** "Bucket Columns:": a table bucketed by no column has no buckets. */
internal object HiveIntrospectorCompanionTableProcessorsClosure12 : Function2<HiveTable, String, Unit> {
  override fun invoke(t: HiveTable, v: String) {
    val names = HiveIntrospectorCompanionTableProcessorsClosure13.list(v)
    // Keeps the count from Num Buckets only when some bucket column is listed, so this must run
    // after that row.
    t.setBucketsNum(if (names.isEmpty()) 0 else t.getBucketsNum())
  }
}
