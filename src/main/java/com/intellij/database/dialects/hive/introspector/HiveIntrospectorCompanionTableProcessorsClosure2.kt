package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable

/** "Table Type:": an external table, or a managed one; a table whose type the catalog tells is kept in it, not temporary. */
internal object HiveIntrospectorCompanionTableProcessorsClosure2 : Function2<HiveTable, String, Unit> {
  override fun invoke(t: HiveTable, v: String) {
    t.setExternal(v == "EXTERNAL_TABLE")
    // Any type other than EXTERNAL_TABLE counts as managed.
    t.setTemporary(false)
  }
}
