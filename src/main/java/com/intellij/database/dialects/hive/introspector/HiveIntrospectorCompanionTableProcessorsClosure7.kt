/*
 * Stores the value of the output format row on the table, turning an empty value into null.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable

/** "OutputFormat:": the output format class. */
internal object HiveIntrospectorCompanionTableProcessorsClosure7 : Function2<HiveTable, String, Unit> {
  override fun invoke(t: HiveTable, v: String) {
    t.setOutputFormat(v.takeIf { it.isNotEmpty() })
  }
}
