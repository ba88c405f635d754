/*
 * Stores the value of the input format row on the table, turning an empty value into null.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable

/** "InputFormat:": the input format class. */
internal object HiveIntrospectorCompanionTableProcessorsClosure6 : Function2<HiveTable, String, Unit> {
  override fun invoke(t: HiveTable, v: String) {
    t.setInputFormat(v.takeIf { it.isNotEmpty() })
  }
}
