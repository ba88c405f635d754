package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.exasol.model.ExaConstraint
import com.intellij.database.dialects.exasol.model.ExaSchema
import com.intellij.database.dialects.exasol.model.ExaTable

/**
 * Collects one constraint column row. The rows come by table, then constraint, then position: when
 * the constraint changes, the one before is set up from its collected columns and the next one
 * (a key for a primary key, else a foreign key) is created or got again in its table.
 */
internal class ExaIntrospectorExaSchemaRetrieverRetrieveConstraintsInlinedCleanupFamiliesLambda1(
  private val tableCache: NameCache<Any?>,
  private val conCache: NameCache<Any?>,
  private val conCols: MutableList<ExaIntroQueries.ConstraintColumnInfo>,
  private val retriever: ExaIntrospector.ExaSchemaRetriever,
  private val schema: ExaSchema,
) : (ExaIntroQueries.ConstraintColumnInfo) -> Unit {
  override fun invoke(info: ExaIntroQueries.ConstraintColumnInfo) {
    // Rows of tables missing from the model are skipped and leave the open constraint as it is.
    val table = tableCache.get(info.table_name) { lookup -> lookup(schema.tables) } as ExaTable? ?: return
    val current = conCache.v as ExaConstraint?
    if (current == null || current.name != info.name || current.parent !== table) {
      retriever.setUpConstraint(current, conCols)
      conCache.v = if (info.is_pk) table.keys.createOrGet(info.name) else table.foreignKeys.createOrGet(info.name)
    }
    // This class never empties conCols or closes the last constraint; both are left to other code.
    conCols.add(info)
  }
}
