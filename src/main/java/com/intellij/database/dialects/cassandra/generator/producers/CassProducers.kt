package com.intellij.database.dialects.cassandra.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.ScriptingContext.NewCodingAdapter
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.CreateLikeColumn
import com.intellij.database.dialects.base.generator.producers.CreateRoutine
import com.intellij.database.dialects.base.generator.producers.CreateTable
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.ifNotExists
import com.intellij.database.dialects.base.generator.producers.orReplace
import com.intellij.database.dialects.cassandra.model.CassAggregate
import com.intellij.database.dialects.cassandra.model.CassFunction
import com.intellij.database.dialects.cassandra.model.CassKey
import com.intellij.database.dialects.cassandra.model.CassLikeTable
import com.intellij.database.dialects.cassandra.model.CassRoutine
import com.intellij.database.dialects.cassandra.model.CassTable
import com.intellij.database.dialects.cassandra.model.CassTableColumn
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.dialects.base.generator.UNSUPPORTED

/** `alter table NAME` (`alter materialized view NAME`) of the altered table, or of the altered column's table. */
fun AlterProducer<*>.alterTable(coding: NewCodingAdapter): NewCodingAdapter {
  val table = element as? BasicLikeTable ?: (element as? BasicLikeColumn)?.likeTable
  val name = if (table === element) fqToName() else table?.let { with(this) { it.currentScopeName() } }
  return with(coding) { +"alter" + context.helper.getTableTerm(table) + orError(name) { "no table" } }
}

/** The primary key: `primary key ((PARTITION, …), CLUSTERING, …)`, the partition columns in parentheses where there are several. */
internal fun CassKey.keyClause(quote: (String) -> String): String {
  val partition = columns_2.filter { it.clusteringOrder == null }.map { quote(it.name) }
  val clustering = columns_2.filter { it.clusteringOrder != null }.map { quote(it.name) }
  val head = if (partition.size == 1) partition[0] else partition.joinToString(", ", "(", ")")
  return (listOf(head) + clustering).joinToString(", ", "primary key (", ")")
}

/**
 * `create table NAME (COLUMN TYPE [static], …, primary key (…)) with clustering order by (…) and
 * OPTION = VALUE …`: the comment is one of the options.
 */
class CassCreateTable(context: ScriptingContext, element: CassTable) : CreateTable<CassTable>(context, element) {
  override fun writesInside(child: BasicElement): Boolean = child is BasicLikeColumn || child is CassKey

  override fun produceCreate() {
    newCoding {
      val q: (String) -> String = { quote(it, false) ?: it }
      +"create table" + ifNotExists(false) + element.currentScopeName() - " ("
      indent()
      val parts = element.columns.sortedBy { it.position }.map { c -> q(c.name) + " " + script(c.dataType) + (if (c.isStaticColumn) " static" else "") } +
                  listOfNotNull(element.keys.firstOrNull()?.keyClause(q))
      parts.forEachIndexed { i, part ->
        builder.ensureEoln()
        appendSimple(part + if (i < parts.size - 1) "," else "")
      }
      unindent()
      builder.ensureEoln()
      appendSimple(")")
      val clustering = element.keys.firstOrNull()?.columns_2?.filter { it.clusteringOrder != null }.orEmpty()
      val hasClustering = clustering.any { it.clusteringOrder.toString() == "DESC" }
      indenting {
        if (hasClustering) {
          newLine()
          +"with clustering order by" + clustering.joinToString(", ", "(", ")") { q(it.name) + " " + it.clusteringOrder.toString().lowercase() }
        }
        cassOptions(this, tableOptions.asSequence(), element as CassLikeTable, task.version, !hasClustering)
      }
    }
  }

  /** The comment is an option of the create statement. */
  override fun produceComments() = Unit
}

/** A column added: `alter table NAME add COLUMN TYPE`. */
class CassCreateColumn(context: ScriptingContext, element: CassTableColumn) : CreateLikeColumn<CassTableColumn>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"alter table" + orError(element.table?.currentScopeName()) { "no table" } + "add" + quote(element) + script(element.dataType)
      if (element.isStaticColumn) +"static"
    }
  }

  override fun canComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

/** A column dropped: `alter table NAME drop COLUMN` (CQL has no `column` word here). */
class CassDropColumn(context: ScriptingContext, element: CassTableColumn) : DropProducer<CassTableColumn>(context, element) {
  override fun produceDrop() {
    newCoding { alterTable(element.likeTable) + "drop" + ifExists() + quote(element) }
  }
}

/** The routine's parameters (its result left out), in order. */
private fun CassRoutine.parameters() = arguments.filter { it.argumentDirection != ArgumentDirection.RETURN }.sortedBy { it.position }

/**
 * `create [or replace] function NAME(P TYPE, …) called on null input|returns null on null input
 * returns TYPE language L as $$BODY$$`: the introspector keeps the body alone as the source.
 */
class CassCreateFunction(context: ScriptingContext, element: CassFunction) : CreateRoutine<CassFunction>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create" + orReplace() + "function" + ifNotExists(true) + element.currentScopeName() -
        element.parameters().joinToString(", ", "(", ")") { (quote(it) ?: "???") + " " + (script(it.dataType) ?: "???") }
      indenting {
        withNewLines(true) {
          +(if (element.isCalledOnNullInput) "called on null input" else "returns null on null input")
          +"returns" + orError(script(element.returnArgument?.dataType)) { "no result type" }
          +"language" + orError(element.language) { "no language" }
          +"as" + "$$"
        }
      }
      newLine()
      source(element.sourceText)
      newLine()
      +"$$"
    }
  }
}

/** `create [or replace] aggregate NAME(TYPE, …) sfunc F stype T [finalfunc F] [initcond V]`. */
class CassCreateAggregate(context: ScriptingContext, element: CassAggregate) : CreateRoutine<CassAggregate>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create" + orReplace() + "aggregate" + ifNotExists(true) + element.currentScopeName() -
        element.parameters().joinToString(", ", "(", ")") { script(it.dataType) ?: "???" }
      indenting {
        withNewLines(true) {
          +"sfunc" + orError(element.stateFunc?.let { quote(it, false) }) { "no state function" }
          +"stype" + script(element.stateType)
          element.finalFunc?.let { +"finalfunc" + quote(it, false) }
          element.initCond?.let { +"initcond" + it }
        }
      }
    }
  }
}
