/*
 * Appends each index column row to the index info with the same id; rows without a matching index
 * are ignored.
 */
package com.intellij.database.dialects.h2.introspector

internal class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveIndexesClosure2x1(
  private val indexInfoById: Map<Long, H2IntroQueries.IndexInfo>,
) : (H2IntroQueries.IndexColumnInfo) -> Unit {
  override fun invoke(info: H2IntroQueries.IndexColumnInfo) {
    indexInfoById[info.id]?.also {
      it.columnNames.add(info.column_name)
      // Descending columns are added to both lists, so reverseColumnNames is a subset of
      // columnNames.
      if (info.is_desc) {
        it.reverseColumnNames.add(info.column_name)
      }
    }
  }
}
