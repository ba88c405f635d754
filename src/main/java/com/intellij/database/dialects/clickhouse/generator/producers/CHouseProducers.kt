package com.intellij.database.dialects.clickhouse.generator.producers

import com.intellij.database.dialects.base.generator.BaseProducer
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.ScriptingContext.NewCodingAdapter
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.AlterTable
import com.intellij.database.dialects.base.generator.producers.CreateLikeColumn
import com.intellij.database.dialects.base.generator.producers.CreateTable
import com.intellij.database.dialects.base.generator.producers.ifNotExists
import com.intellij.database.dialects.clickhouse.model.CHouseTable
import com.intellij.database.dialects.clickhouse.model.CHouseTableColumn
import com.intellij.database.dialects.clickhouse.model.CHouseUser
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.dialects.base.generator.UNSUPPORTED

/** `alter table NAME` of the altered column's table (of the altered table). */
fun AlterProducer<*>.alterTable(): NewCodingAdapter {
  // A table is used as it is; a column resolves to its table. Anything else, or a column with no
  // table, leaves the name null.
  val table = element as? BasicLikeTable ?: (element as? BasicLikeColumn)?.likeTable
  val name = table?.let { with(this) { it.currentScopeName() } }
  // The table's name, or orError's `no table` where none was found.
  return with(context.adapter) { +"alter table" + orError(name) { "no table" } }
}

/** The column's type as ClickHouse declares it: `Nullable(TYPE)` where the column takes nulls. */
fun scriptType(producer: BaseProducer, column: BasicLikeColumn): String {
  // A type the producer cannot script is written as `???`, so the statement is still produced.
  val type = producer.script(column.dataType) ?: "???"
  // A nullable column is wrapped only once: a type already starting `Nullable(` in any case is
  // kept. A nullable `String` gives `Nullable(String)`; a not-null one stays `String`.
  return if (column.isNotNull || type.startsWith("Nullable(", ignoreCase = true)) type else "Nullable($type)"
}

/** `identified [with TYPE] by 'PASSWORD'` of the user (see [appendAuth]). */
internal fun appendAuth(coding: NewCodingAdapter, element: CHouseUser) = coding.appendAuth(element)

/** `default role …` of the user (see [appendDefaultRoles]). */
internal fun appendDefaultRoles(coding: NewCodingAdapter, element: CHouseUser) = coding.appendDefaultRoles(element)

/** `create table NAME (COLUMN TYPE, …) engine = ENGINE[PARAMS]` (PARAMS as written after the engine name: arguments, table options); the comment is a clause of the statement. */
class CHouseCreateTable(context: ScriptingContext, element: CHouseTable) : CreateTable<CHouseTable>(context, element) {
  // Columns are written inside the create, not as statements of their own.
  override fun writesInside(child: BasicElement): Boolean = child is BasicLikeColumn

  override fun produceCreate() {
    newCoding {
      +"create table" + ifNotExists(false) + element.currentScopeName() - " ("
      indent()
      // Columns are written by their position, not by the family's order.
      val columns = element.columns.sortedBy { it.position }
      columns.forEachIndexed { i, c ->
        builder.ensureEoln()
        +(quote(c) ?: "???") + scriptType(this@CHouseCreateTable, c)
        // The expression precedes the comment, the order ClickHouse's column declaration takes.
        c.defaultExpression?.let { +defaultWord(c) + it }
        c.comment?.let { +"comment" + commentStr(it) }
        // Every column but the last ends with a comma.
        if (i < columns.size - 1) -","
      }
      unindent()
      builder.ensureEoln()
      appendSimple(")")
      // Params starting with `(` follow the engine name directly, others after a space:
      // `MergeTree` with `()` gives `MergeTree()`, with `ORDER BY id` gives `MergeTree ORDER BY
      // id`. With no engine there is no clause, and params alone are dropped.
      element.engine?.let { e -> newLine(); +"engine =" + e - (element.engineParams?.let { if (it.startsWith("(")) it else " $it" } ?: "") }
      element.comment?.let { newLine(); +"comment" + commentStr(it) }
    }
  }

  // Empty: the table and column comments are clauses of the create above.
  override fun produceComments() = Unit
}

/** A column added: `alter table NAME add column COLUMN TYPE [default …] [comment …]`. */
class CHouseCreateColumn(context: ScriptingContext, element: CHouseTableColumn) : CreateLikeColumn<CHouseTableColumn>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"alter table" + orError(element.likeTable?.currentScopeName()) { "no table" } + "add column" + quote(element) +
        scriptType(this@CHouseCreateColumn, element)
      element.defaultExpression?.let { +defaultWord(element) + it }
      element.comment?.let { +"comment" + commentStr(it) }
    }
  }

  /**
   * Empty: the comment is a clause of `add column`.
   */
  override fun produceComments() = Unit
}

/** A table: its comment changed by `alter table … modify comment`; no rename but by `rename table`. */
class CHouseAlterTable(context: ScriptingContext, elements: com.intellij.database.model.ElementAlteration<out CHouseTable>) :
  AlterTable<CHouseTable>(context, elements) {
  override fun produceRename() {
    // Renamed by `rename table` with both qualified names, not by `alter table`.
    newCoding { +"rename table" + fqFromName() + "to" + fqToName() }
  }

  override fun produceAlterComment() {
    // The table is named by its new name, and the comment comes from the new state.
    newCoding { +"alter table" + fqToName() + "modify comment" + commentStr(to.comment) }
  }
}

/** The host kind's word in `add host KIND …` (see [hostType]). */
internal fun hostType(id: com.intellij.database.model.meta.BasicMetaPropertyId<List<String>>): String = id.hostType()

/** The text, or a placeholder with an error where it is missing. */
internal fun NewCodingAdapter.orError(text: String?): () -> Unit = orError(text) { "missing value" }

/** The word before the column's expression: `materialized` (stored), `alias` (computed on reading) or `default`. */
internal fun defaultWord(column: CHouseTableColumn): String = when (column.columnKind) {
  com.intellij.database.model.properties.ColumnKind.GENERATED_STORED -> "materialized"
  com.intellij.database.model.properties.ColumnKind.GENERATED_VIRTUAL -> "alias"
  else -> "default"
}
