/*
 * Stores the value of the table's location row on the table, treating an empty value as no
 * location.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable

/** "Location:": where the table's data lies. */
internal object HiveIntrospectorCompanionTableProcessorsClosure : Function2<HiveTable, String, Unit> {
  override fun invoke(t: HiveTable, v: String) {
    t.setLocation(v.takeIf { it.isNotEmpty() })
  }
}
