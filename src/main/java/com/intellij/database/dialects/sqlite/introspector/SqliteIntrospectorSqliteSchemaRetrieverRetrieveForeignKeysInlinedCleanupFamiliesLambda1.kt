/*
 * Collects the rows of a table's foreign key list into one list per key id inside groups, one call
 * per row, so that Lambda2 can later turn each list into a single key.
 */
package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteForeignKey
import com.intellij.database.dialects.sqlite.model.SqliteTable
import com.intellij.database.model.families.ModNamingFamily
import gnu.trove.TIntObjectHashMap

/** A column pair of the table's foreign key list, gathered with the other pairs of its key (by id). */
internal class SqliteIntrospectorSqliteSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesLambda1(
  private val groups: TIntObjectHashMap<Any>,
  private val retriever: SqliteIntrospector.SqliteSchemaRetriever,
  private val table: SqliteTable,
  private val foreignKeys: ModNamingFamily<out SqliteForeignKey>,
) : (SqliteIntroQueries.ForeignKeyInfo) -> Unit {
  override fun invoke(info: SqliteIntroQueries.ForeignKeyInfo) {
    // with(introspector) brings the introspector's members into scope for the getOrPut call below.
    val introspector = retriever.introspector as SqliteIntrospector
    // groups stores its values as Any, so the list found or created for this id is cast back to
    // its element type.
    @Suppress("UNCHECKED_CAST")
    val group = with(introspector) { groups.getOrPut(info.id) { ArrayList<SqliteIntroQueries.ForeignKeyInfo>() } } as MutableList<SqliteIntroQueries.ForeignKeyInfo>
    // A key over two columns yields two rows with the same id, so its list ends up with two
    // entries.
    group.add(info)
  }
}
