package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.db2.model.Db2LikeTable
import com.intellij.database.dialects.db2.model.Db2MatView
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.Db2Table
import com.intellij.database.dialects.db2.model.Db2TableColumn
import com.intellij.database.dialects.db2.model.Db2View
import com.intellij.database.dialects.db2.model.properties.Db2GeneratedColumnKind
import com.intellij.database.model.basic.BasicModTableOrViewColumn
import com.intellij.database.model.families.ModPositioningNamingFamily
import com.intellij.database.model.properties.BasicNameReference

/**
 * Syncs the columns of one schema's tables, views and materialized views with the rows of
 * columnInfos, which come grouped by table; a row of a table not in the model is skipped.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveColumnsClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val columnInfos: List<Db2IntroQueries.ColumnInfo>,
  private val tableCache: NameCache<Db2Table>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    val families = ArrayList<ModPositioningNamingFamily<*>>()
    schema.tables.forEach { families += it.columns }
    schema.views.forEach { families += it.columns }
    schema.matViews.forEach { families += it.columns }
    // Every column starts pending, so any column that no row renews below is removed at the end.
    families.forEach { it.markChildrenAsSyncPending() }

    var owner: Db2LikeTable? = null
    for (info in columnInfos) {
      // Rows come grouped by table, so the owner is looked up only when the table name changes.
      // Tables are tried first, then views, then materialized views.
      if (owner?.name != info.tabname) {
        owner = tableCache.get(info.tabname) { lookup -> lookup(schema.tables) }
                ?: schema.views[info.tabname]
                ?: schema.matViews[info.tabname]
      }
      // When no owner is found, the table is not in the model and its row is skipped.
      val family: ModPositioningNamingFamily<*> = when (val o = owner) {
        is Db2Table -> o.columns
        is Db2View -> o.columns
        is Db2MatView -> o.columns
        else -> continue
      }
      // Db2 counts columns from 0, the model from 1
      val column = family.renewAt((info.colno + 1).toShort(), info.colname) as BasicModTableOrViewColumn
      // A missing codepage counts as 0.
      val dataType = retriever.getDataType(info.typeschema, null, info.typename, info.length, info.scale, info.codepage ?: 0)
      column.dataType = dataType
      // "N" in the nulls field means the column is NOT NULL.
      column.isNotNull = info.nulls == "N"
      column.defaultExpression = info.default
      column.comment = info.remarks
      // Any generation text makes the column computed. The same text becomes its generated
      // expression below.
      column.isComputed = info.text != null
      if (column is Db2TableColumn) {
        val identity = with(retriever) { info.getSequenceIdentity(schema) }
        column.sequenceIdentity = identity
        column.isAutoInc = identity != null
        // an identity column's values come from the sequence Db2 made for it
        column.sequenceRef = info.seqid?.let { schema.sequences.getByObjectId(it) }?.let { BasicNameReference.create(it.name) }
        column.generatedKind = when (info.generated) {
          "A" -> Db2GeneratedColumnKind.ALWAYS
          "D" -> Db2GeneratedColumnKind.BY_DEFAULT
          else -> null
        }
        column.generatedExpression = info.text
        // an inline length equal to the LOB's default one was not given by the DDL
        column.inlineLength = if (info.inline_length == with(retriever) { dataType.getDefaultInlineLength() }) 0 else info.inline_length
        // Db2 counts a distribution key's columns from 1 (0 or none: not in it), the model from 0 (-1: not in it)
        column.partitionHashIndex = (info.partkeyseq ?: 0) - 1
      }
    }

    families.forEach {
      // Removal comes first, so the sort orders only the columns renewed in this pass.
      it.removeSyncPendingChildren()
      it.sort()
    }
  }
}
