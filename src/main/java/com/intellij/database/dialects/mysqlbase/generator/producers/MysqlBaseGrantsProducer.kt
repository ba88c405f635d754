/*
 * Builds MySQL grant and revoke statements for one target and one grantee from a set of
 * MysqlObjectGrant entries. produce first turns the target into its `on` text, then groups the
 * grants by state and writes one statement per group. columns adds a column list to a permission
 * when the grant limits it to some columns of a table-like target.
 */
package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.GrantsProducer
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.model.basic.BasicRoutine
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.properties.Grants

/** `grant PERMISSIONS on TARGET to USER [with grant option]`, or `revoke … from USER`, one statement per state. */
class MysqlBaseGrantsProducer(
  context: ScriptingContext,
  target: BasicElement?,
  grantee: MysqlBaseUser?,
  grants: Collection<MysqlObjectGrant>,
) : GrantsProducer<MysqlObjectGrant, MysqlBaseUser>(context, target, grantee, grants) {
  override fun produce() {
    val on = when (val t = target) {
      // A null target stands for every object of every schema. A schema gives `` `db`.* ``, and a
      // routine gets its kind as a prefix, as in `procedure name`.
      null -> "*.*"
      is BasicSchema -> (quote(t) ?: t.name) + ".*"
      is BasicRoutine -> t.routineKind.name.lowercase() + " " + t.currentScopeName()
      else -> t.currentScopeName()
    }
    for ((state, list) in grants.groupBy { it.state }) {
      val first = list.first()
      // Without a grantee element, the account is built from the first grant of the group as its
      // grantee, `@` and host, each passed through getSqlString.
      val who = grantee?.let { userName(it) } ?: (getSqlString(first.grantee) + "@" + getSqlString(first.host))
      // distinct merges entries that produce the same text, so two grants of `select` on the same
      // columns become one item in the list.
      val permissions = list.map { it.permission + columns(it) }.distinct().joinToString(", ")
      newCoding {
        if (state == Grants.State.REVOKE) +"revoke" + permissions + "on" + on + "from" + who
        else {
          +"grant" + permissions + "on" + on + "to" + who
          // `with grant option` is appended only for GRANT_WITH_GRANT_OPTION, and every other
          // state that is not REVOKE gives a plain grant.
          if (state == Grants.State.GRANT_WITH_GRANT_OPTION) +"with grant option"
        }
      }
    }
  }

  /** A column permission's columns, ` (a, b)`, by their positions in the table; none for a permission on the whole object. */
  private fun columns(grant: MysqlObjectGrant): String {
    // A null subs means the permission covers the whole object. A target that is not table-like
    // gets no column list either.
    val subs = grant.subs ?: return ""
    val table = target as? BasicLikeTable ?: return ""
    // subs is indexed by column position. If the flags at positions 1 and 3 are set, the columns
    // at those positions give ` (a, c)`.
    return table.columns.filter { subs[it.position.toInt()] }.joinToString(", ", " (", ")") { quote(it) ?: it.name }
  }
}
