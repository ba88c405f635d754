package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveTable
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnSortingOrder

/**
 * "Sort Columns:": the sorting of the columns, a list "[Order(col:a, order:1), ...]" (order 1
 * ascending, 0 descending).
 */
internal object HiveIntrospectorCompanionTableProcessorsClosure13 : Function2<HiveTable, String, Unit> {
  /**
   * Group 1 is the column name, group 2 the order digit.
   */
  private val ORDER = Regex("""Order\(col:\s*([^,\s]+),\s*order:\s*(\d+)\)""")

  override fun invoke(t: HiveTable, v: String) {
    for (m in ORDER.findAll(v)) {
      // Columns the table doesn't have are skipped.
      val column = t.getColumns().get(m.groupValues[1]) ?: continue
      // Only 0 means descending; 1 or any other digit counts as ascending.
      column.setSorting(if (m.groupValues[2] == "0") HiveTableColumnSortingOrder.DESC else HiveTableColumnSortingOrder.ASC)
    }
  }

  /** The names of a list "[a, b]"; none for "[]". */
  fun list(v: String): List<String> =
    v.removePrefix("[").removeSuffix("]").split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
