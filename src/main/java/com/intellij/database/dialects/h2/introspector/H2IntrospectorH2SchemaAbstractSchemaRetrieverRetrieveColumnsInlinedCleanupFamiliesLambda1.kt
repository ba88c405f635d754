/*
 * Fills in one model column per H2 column row. It resolves the owning table or view through a
 * one-entry cache, then sets the column found at the row's ordinal position. Rows whose owner
 * cannot be resolved are dropped.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.h2.model.H2LikeTable
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.dialects.h2.model.H2TableColumn

internal class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesLambda1(
  private val retriever: H2Introspector.H2SchemaAbstractSchemaRetriever,
  private val schema: H2Schema,
  private val tableCache: NameCache,
) : (H2IntroQueries.ColumnInfo) -> Unit {
  override fun invoke(info: H2IntroQueries.ColumnInfo) {
    val tableName = info.table_name
    // Only the last resolved table is cached, so consecutive rows of one table skip the lookup. A
    // cached null never matches, so the next row looks the name up again.
    val table = (tableCache.v?.takeIf { table -> table.name == tableName }
                 // cache miss: look the name up among tables, then views, and remember the result
                 ?: (H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesLambda1x1(false, tableName)(schema.tables) as H2LikeTable?
                     ?: H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesLambda1x1(false, tableName)(schema.views) as H2LikeTable?)
                   .also { table -> tableCache.v = table }) as H2LikeTable? ?: return

    with(table.columns.createOrGetAt(info.ordinal_position)) {
      name = info.column_name
      dataType = retriever.getDataType(info)
      // A column backed by a sequence keeps no default; for table columns, its identity comes from
      // the sequence below.
      defaultExpression = info.column_default?.takeIf { info.sequence_name == null }
      if (this is H2TableColumn) {
        // An unknown sequence name leaves sequenceIdentity null.
        sequenceIdentity = info.sequence_name?.let { schema.sequences[it]?.sequenceIdentity }
        checkExpression = info.check_constraint
      }
      isNotNull = !info.is_nullable
      comment = info.remarks
    }
  }
}
