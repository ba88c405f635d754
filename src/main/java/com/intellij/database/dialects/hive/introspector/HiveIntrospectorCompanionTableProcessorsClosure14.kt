/*
 * Collects the storage parameter rows of a described table into its SerDe properties.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable
import com.intellij.database.model.NameValue

/**
 * Adds a row of "Storage Desc Params:" to the SerDe properties.
 */
internal object HiveIntrospectorCompanionTableProcessorsClosure14 : Function4<HiveTable, String, String, String?, Unit> {
  override fun invoke(t: HiveTable, key: String, v1: String, v2: String?) {
    // Only keyless rows are parameters. Rows with no name, or with a name in IGNORED_PROPERTIES,
    // are skipped.
    if (key.isNotEmpty() || v1.isEmpty() || HiveIntrospector.IGNORED_PROPERTIES.contains(v1)) return
    // A missing value is kept as an empty one.
    t.setSerdeProperties(t.getSerdeProperties() + NameValue(v1, v2 ?: ""))
  }
}
