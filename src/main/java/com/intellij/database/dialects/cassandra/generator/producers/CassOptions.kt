package com.intellij.database.dialects.cassandra.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext.NewCodingAdapter
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.cassandra.model.CassLikeTable
import com.intellij.database.dialects.cassandra.model.defaults.CassTablePropertyKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.util.Version

/** The table options changed (but the comment, which has a statement of its own). */
val OPTIONS_FLAG_ID: BasicMetaPropertyId<*> = BasicMetaPropertyId.fake<Boolean>("OPTIONS")

/**
 * An option of a table-like element as `with NAME = VALUE` writes it: [value] gives the CQL literal
 * (null: the element doesn't set it); the server has it from [since] on (null: always).
 */
class CassElementOption<T : BasicElement>(val name: String, val since: Version? = null, val value: (T) -> String?) {
  // A null version is taken as unknown and passes. For example, with since 4.0, version 3.11 fails
  // and null passes.
  fun isSupported(version: Version?): Boolean = since == null || version == null || version >= since
}

/** The table options: the comment, then the properties the introspector reads, each kept as a CQL literal. */
val tableOptions: List<CassElementOption<CassLikeTable>> =
  listOf(CassElementOption<CassLikeTable>("comment") { t -> t.comment?.let { getSqlString(it) } }) +
  CassTablePropertyKind.values().map { kind -> CassElementOption<CassLikeTable>(kind.name.lowercase()) { t -> t.properties[kind]?.let(::cqlLiteral) } }

/** An option's value as a CQL literal: a map, number, boolean or string literal as it is, other text (`99p`) as a string. */
private fun cqlLiteral(value: String): String =
  if (value.startsWith("{") || value.startsWith("'") || value == "true" || value == "false" || value.toDoubleOrNull() != null) value
  else getSqlString(value)

/** The options whose value in [to] differs from [from]'s and is set, of those the server [version] has. */
fun <T : BasicElement> List<CassElementOption<T>>.altered(from: T, to: T, version: Version?): List<CassElementOption<T>> =
  filter { it.isSupported(version) && it.value(to) != null && it.value(from) != it.value(to) }

/**
 * Writes `NAME = VALUE` for each option [element] sets, joined by `and`; [with]: begins with `with`
 * (else the first option goes after an `and`, behind a clause already written).
 */
fun <T : BasicElement> cassOptions(coding: NewCodingAdapter, options: Sequence<CassElementOption<T>>, element: T, version: Version?, with: Boolean) {
  // Starts false when a clause is already written, so even the first option is joined by and.
  var first = with
  for (option in options) {
    if (!option.isSupported(version)) continue
    // Unset options are skipped without touching first, so with goes on the first option actually
    // written.
    val value = option.value(element) ?: continue
    with(coding) {
      // Each option goes on its own line. For example: with replication = {…}, then on the next
      // line and durable_writes = true.
      newLine()
      +(if (first) "with" else "and") + option.name + "=" + value
    }
    // Cleared only after a write, so every later option is joined by and.
    first = false
  }
}

/** The keys of a table-like object (a table, a materialized view); null for another object. */
internal val com.intellij.database.model.basic.BasicModMajorObject.keys: com.intellij.database.model.families.ModNamingFamily<out com.intellij.database.model.basic.BasicModKey>?
  get() = (this as? com.intellij.database.model.basic.BasicModTableOrView)?.keys
