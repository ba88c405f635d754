/*
 * Turns one H2 constraint row into a key, check or foreign key on its table, which is searched for
 * only among tables through a one-entry cache. It records the result in a shared map so that
 * foreign-key rows handled later can complete it. Rows for unknown tables or unlisted constraint
 * types are skipped.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.dialects.h2.model.H2Table

import java.util.HashMap

internal class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveConstraintsInlinedCleanupFamiliesLambda1(
  private val constraintMap: HashMap<Pair<String?, String?>, Any>,
  private val retriever: H2Introspector.H2SchemaAbstractSchemaRetriever,
  private val schema: H2Schema,
  private val tableCache: NameCache,
) : (H2IntroQueries.ConstraintInfo) -> Unit {
  override fun invoke(info: H2IntroQueries.ConstraintInfo) {
    val constraintName = info.constraint_name
    val table = (tableCache.v?.takeIf { table -> table.name == info.table_name }
              // cache miss: look the name up among tables and remember the result
              ?: (TableFinder(false, info.table_name)(schema.tables) as H2Table?).also { table -> tableCache.v = table }) as H2Table? ?: return

    // UNIQUE and PRIMARY KEY both create entries in keys; only the latter sets isPrimary.
    with(
      when(info.constraint_type) {
        "UNIQUE" -> table.keys.createOrGet(constraintName)
        "CHECK" -> table.checks.createOrGet(constraintName).apply { predicate = info.check_expression }
        "PRIMARY KEY" -> table.keys.createOrGet(constraintName).apply { isPrimary = true }
        "REFERENTIAL" -> table.foreignKeys.createOrGet(constraintName)
        else -> return
      }
    ) {
      val index = info.unique_index_name?.let { table.indices[it] }
      constraintMap[info.table_name to constraintName] = this
      // A name such as CONSTRAINT_8 is flagged as a surrogate; any other name is not.
      isNameSurrogate = constraintName.startsWith("CONSTRAINT_")
      // Columns of the backing unique index are used when that index exists in table.indices;
      // otherwise the listed columns are parsed, and a null list is parsed as empty.
      colNames = index?.colNames ?: retriever.parseColumnList(info.column_list ?: "")
      comment = info.remarks
    }
  }
}
