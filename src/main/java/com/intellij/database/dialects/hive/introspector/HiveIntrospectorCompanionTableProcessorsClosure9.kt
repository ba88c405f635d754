package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable

/** "Stored As SubDirectories:": whether skewed values are stored in directories of their own. */
internal object HiveIntrospectorCompanionTableProcessorsClosure9 : Function2<HiveTable, String, Unit> {
  override fun invoke(t: HiveTable, v: String) {
    // Case-insensitive: "Yes" or "yes" is true, anything else false.
    t.setStoredAsDirictories(v.equals("Yes", true))
  }
}
