package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable

/** "Skewed Values:": the skewed values as the server writes them. */
internal object HiveIntrospectorCompanionTableProcessorsClosure11 : Function2<HiveTable, String, Unit> {
  override fun invoke(t: HiveTable, v: String) {
    // An empty value and "[]" both mean no skewed values and are stored as null.
    t.setSkewedByValues(v.takeIf { it.isNotEmpty() && it != "[]" })
  }
}
