package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable

/** "Skewed Columns:": the columns the table is skewed by, a list "[a, b]". */
internal object HiveIntrospectorCompanionTableProcessorsClosure10 : Function2<HiveTable, String, Unit> {
  override fun invoke(t: HiveTable, v: String) {
    // An empty value or "[]" gives an empty list.
    t.setSkewedByColumns(HiveIntrospectorCompanionTableProcessorsClosure13.list(v))
  }
}
