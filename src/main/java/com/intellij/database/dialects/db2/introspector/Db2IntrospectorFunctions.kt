package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2GrantsHolder
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.families.Family
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.properties.Grants
import com.intellij.database.remote.jdba.sql.SqlQuery

/** Runs [query], which takes no values, in a transaction of its own. */
internal fun <T> Db2Introspector.performQuery(query: SqlQuery<T>): T =
  inTransaction { tran -> tran.query(query).runOnce() }

/** Runs [query] in the retriever's transaction, every `?` taking the schema's name. */
internal fun <T> Db2Introspector.Db2SchemaRetriever.performQuery(query: SqlQuery<T>): T {
  // Every `?` in the text gets the schema name, e.g. a query with two of them runs with the name
  // twice. A `?` inside a literal is counted too.
  val params = arrayOfNulls<Any>(query.text.count { it == '?' })
  params.fill(schema.name)
  return transaction.query(query).runOnce(*params)
}

/** Runs [query] as [performQuery] does and hands each row to [action]. */
internal fun <T> Db2Introspector.Db2SchemaRetriever.performQueryHandleEachRow(query: SqlQuery<List<T>>, action: (T) -> Unit) =
  performQuery(query).forEach(action)

/** Names Db2 makes up for constraints and indices nobody named: `SQL` and a 15-digit timestamp. */
private val SURROGATE_NAME = Regex("SQL\\d{15}")

/**
 * The whole name must match: SQL and then exactly 15 digits, e.g. SQL120304101112131.
 */
internal fun isSurrogateName(name: String): Boolean = SURROGATE_NAME.matches(name)

/**
 * The extension compiles to the same JVM signature as the top-level function above, so it needs a
 * name of its own.
 */
@JvmName("isSurrogate")
internal fun String.isSurrogateName(): Boolean = isSurrogateName(this)

/** Syncs the schemas with the catalog's list: each is got or created by name and [init] fills it; schemas not listed go. */
internal fun ModNamingFamily<out Db2Schema>.applySchemasNamed(schemas: List<Db2IntroQueries.SchemaInfo>,
                                                              init: Db2Schema.(Db2IntroQueries.SchemaInfo) -> Unit) {
  // All schemas are marked first, so those missing from the list stay pending and are removed.
  markChildrenAsSyncPending()
  for (info in schemas) {
    createOrGet(info.schemaname).init(info)
  }
  removeSyncPendingChildren()
  sort()
}

/** The family of [kind], typed as its elements are. */
@Suppress("UNCHECKED_CAST")
internal fun <T : BasicElement> BasicElement.familyOf(kind: ObjectKind): Family<T>? = familyOf(kind) as Family<T>?

/** Puts [grants] in place of the holder's grants that [replaced] picks, keeping the others. */
internal fun Db2GrantsHolder.replaceGrants(grants: List<Db2ObjectGrant>, replaced: (Db2ObjectGrant) -> Boolean) {
  val current: Grants<Db2ObjectGrant> = this.grants
  // The grants not picked are kept in their order, and the new ones follow them.
  setGrants(current.with(current.filterNot(replaced) + grants))
}

/** Whether the grant is on a whole object of [kind] (no columns). */
internal fun Db2ObjectGrant.isOn(kind: ObjectKind): Boolean = this.kind == kind && subs == null

/** How the retriever's routine map knows a routine: its module's id (none for a schema's) and its specific name. */
internal fun routineKey(moduleId: Long?, specificName: String): String = "${moduleId ?: ""}:$specificName"
