package com.intellij.database.dialects.bigquery.introspector

import java.util.concurrent.atomic.AtomicReference

/**
 * Ends a table's column rows: the columns read without a position get the positions after the
 * last one read ([counter]), in the order they came; then the count starts again for the next table.
 */
internal class BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveTableAndViewColumnsClosure2x1(
  private val colsWithoutPosition: MutableList<BigQueryIntroQueries.ColumnInfo>,
  private val counter: AtomicReference<Int?>,
) : () -> Unit {
  override fun invoke() {
    // A null counter counts from 0. For example, with a last read position of 3, two unpositioned
    // columns get 4 and 5.
    var last = counter.get() ?: 0
    for (info in colsWithoutPosition) {
      info.ordinal_position = (++last).toShort()
      // When no model column was recorded, only the row gets the position.
      info.column?.position = info.ordinal_position
    }
    colsWithoutPosition.clear()
    // Reset so the next table's positions count from its own rows.
    counter.set(0)
  }
}
