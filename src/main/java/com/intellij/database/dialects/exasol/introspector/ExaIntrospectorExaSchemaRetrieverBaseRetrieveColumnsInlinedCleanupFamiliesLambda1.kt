package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.exasol.model.ExaLikeSchema
import com.intellij.database.dialects.exasol.model.ExaView
import com.intellij.database.model.basic.BasicModDistTableColumn
import com.intellij.database.model.basic.BasicModTableColumn
import com.intellij.database.model.basic.BasicModTableOrView
import com.intellij.database.model.basic.BasicModTableOrViewColumn
import com.intellij.database.model.families.ModNamingIdentifyingFamily
import com.intellij.database.model.families.ModPositioningNamingFamily
import com.intellij.database.model.properties.DataTypeFactory

/**
 * Puts one column row into its table or view (found by name, the rows come grouped by it; a view
 * only where the schema has views): position, type as the catalog writes it, nullability,
 * default, distribution key and identity (tables), comment. A column of an object the model lacks
 * is skipped.
 */
internal class ExaIntrospectorExaSchemaRetrieverBaseRetrieveColumnsInlinedCleanupFamiliesLambda1(
  private val tableCache: NameCache<Any?>,
  private val retriever: ExaIntrospector.ExaSchemaRetrieverBase<*>,
  private val schema: ExaLikeSchema,
  private val views: ModNamingIdentifyingFamily<out ExaView>?,
) : (ExaIntroQueries.ColumnInfo) -> Unit {
  override fun invoke(info: ExaIntroQueries.ColumnInfo) {
    // A null owner skips the row: either the object is missing from the model or it is a view
    // while views is null.
    val owner = tableCache.get(info.table_name) { lookup ->
      if (info.is_table) lookup(schema.tables) else views?.let { lookup(it) }
    } as BasicModTableOrView? ?: return
    // renewAt needs a positioning family, hence the cast.
    val columns = owner.columns as ModPositioningNamingFamily<*>
    // Renewing at the catalog position keeps the column order the database reports.
    val column = columns.renewAt(info.pos, info.name) as BasicModTableOrViewColumn
    column.dataType = DataTypeFactory.of(retriever.introspector.dbIntern(info.type))
    // Only an explicit false makes the column NOT NULL; a null flag leaves it nullable.
    column.isNotNull = info.is_nullable == false
    column.defaultExpression = info.def
    // The flags below are set only on columns whose type has them. Any non-null identity value
    // marks the column auto-increment.
    column.comment = info.comment
    (column as? BasicModDistTableColumn)?.isDistKey = info.is_dist_key
    (column as? BasicModTableColumn)?.isAutoInc = info.ident != null
  }
}
