package com.intellij.database.dialects.postgresbase.model

import com.intellij.database.model.DescriptionService
import com.intellij.database.model.basic.BasicDistTableColumn
import com.intellij.database.model.basic.BasicModDistTableColumn

/** Descriptions of the objects of PostgreSQL and the DBMSs built on it. */
open class PgBaseDescriptionService : DescriptionService() {

  /** A column of a distributed table, marked " distkey" when it is in the distribution key. */
  protected fun describeDistColumn(column: BasicDistTableColumn, context: Context): String {
    // The " distkey" suffix stands for the distribution key, so that property is recorded in
    // context.described.
    context.described.add(BasicModDistTableColumn.DIST_KEY)
    return describeColumn(column, context) + if (column.isDistKey) " distkey" else ""
  }
}
