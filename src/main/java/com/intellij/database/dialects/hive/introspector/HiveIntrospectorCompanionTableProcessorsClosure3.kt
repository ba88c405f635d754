package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable
import com.intellij.database.model.NameValue

/**
 * Adds a row of "Table Parameters:" to the properties, but for the ones that change with the data.
 */
internal object HiveIntrospectorCompanionTableProcessorsClosure3 : Function4<HiveTable, String, String, String?, Unit> {
  override fun invoke(t: HiveTable, key: String, v1: String, v2: String?) {
    // Parameters come only on keyless continuation rows; nameless and ignored ones are left out,
    // and a missing value is stored as empty.
    if (key.isNotEmpty() || v1.isEmpty() || HiveIntrospector.IGNORED_PROPERTIES.contains(v1)) return
    t.setProperties(t.getProperties() + NameValue(v1, v2 ?: ""))
  }
}
