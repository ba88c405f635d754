package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable

/** "SerDe Library:": the row format's SerDe class. */
internal object HiveIntrospectorCompanionTableProcessorsClosure5 : Function2<HiveTable, String, Unit> {
  override fun invoke(t: HiveTable, v: String) {
    // An empty value is stored as null.
    t.setRowFormatSerde(v.takeIf { it.isNotEmpty() })
  }
}
