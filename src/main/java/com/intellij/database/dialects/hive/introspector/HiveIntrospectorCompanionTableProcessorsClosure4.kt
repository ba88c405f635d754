package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnType

/**
 * "# Partition Information": the rows after the section's column heading name the partition
 * columns.
 */
internal object HiveIntrospectorCompanionTableProcessorsClosure4 : Function4<HiveTable, String, String, String?, Unit> {
  override fun invoke(t: HiveTable, key: String, v1: String, v2: String?) {
    // Skips the section's own keyless row and its "#" column heading; every other key names a
    // column.
    if (key.isEmpty() || key.startsWith("#")) return
    // A name not among the table's columns is ignored.
    t.getColumns().get(key)?.setType(HiveTableColumnType.PARTITION)
  }
}
