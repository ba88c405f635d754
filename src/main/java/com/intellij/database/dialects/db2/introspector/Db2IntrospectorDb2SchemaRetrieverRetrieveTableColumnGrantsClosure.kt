package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant
import com.intellij.database.model.ObjectKind
import java.util.BitSet

/**
 * Reads the column grants of the schema's tables into the schema, in place of those it held: the
 * rows of one grantee, table, privilege and grantable flag come together and make one grant on
 * their columns.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveTableColumnGrantsClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
) : (Db2Schema) -> Unit {
  /**
   * Builds one grant per run of rows, collecting the run's column numbers in a bit set, e.g.
   * columns 1 and 3 give one grant on both.
   */
  override fun invoke(schema: Db2Schema) {
    val grants = ArrayList<Db2ObjectGrant>()
    var prev: Db2IntroQueries.TableColumnGrant? = null
    val columns = BitSet()
    with(retriever) {
      Db2IntroQueries.processTableColumnGrants(transaction, schema) { g ->
        val p = prev
        // Rows of one grantee, table, privilege and grantable flag come together. A change in any
        // of them ends the run, so its columns go out as one grant and the set is cleared before
        // this row's column is added.
        if (p != null && !(p.grantee == g.grantee && p.granteetype == g.granteetype && p.tabname == g.tabname &&
                           p.privtype == g.privtype && p.grantable == g.grantable)) {
          grants.addTableColumnGrant(p, columns)
          columns.clear()
        }
        columns.set(g.colno)
        prev = g
      }
      // The last run has no row after it to end it. With no rows at all, no grant is added.
      prev?.let { grants.addTableColumnGrant(it, columns) }
    }
    // Only column grants on tables are replaced; grants on whole tables stay.
    schema.replaceGrants(grants) { it.kind == ObjectKind.TABLE && it.subs != null }
  }
}
