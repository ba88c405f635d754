/*
 * Picks, by the element's runtime type, the producer that writes a create, drop or alter statement
 * for Cassandra, and falls back to the base helper for any type it does not match. Each when
 * expression checks its branches in order, so the first matching branch wins. The two capability
 * sets tell the base which object kinds may be written with create or replace and which with if
 * not exists. getTableTerm supplies the noun used when a statement names a table-like element.
 */
package com.intellij.database.dialects.cassandra.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.AlterRoutine
import com.intellij.database.dialects.base.generator.producers.CreateOther
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.CreateSourceAware
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.cassandra.generator.producers.CassAlterTable
import com.intellij.database.dialects.cassandra.generator.producers.CassAlterTableColumn
import com.intellij.database.dialects.cassandra.generator.producers.CassAlterKeyspace
import com.intellij.database.dialects.cassandra.generator.producers.CassAlterTrigger
import com.intellij.database.dialects.cassandra.generator.producers.CassCreateAggregate
import com.intellij.database.dialects.cassandra.generator.producers.CassCreateColumn
import com.intellij.database.dialects.cassandra.generator.producers.CassCreateFunction
import com.intellij.database.dialects.cassandra.generator.producers.CassCreateKeyspace
import com.intellij.database.dialects.cassandra.generator.producers.CassCreateTable
import com.intellij.database.dialects.cassandra.generator.producers.CassCreateTrigger
import com.intellij.database.dialects.cassandra.generator.producers.CassDropColumn
import com.intellij.database.dialects.cassandra.generator.producers.CassDropKeyspace
import com.intellij.database.dialects.cassandra.generator.producers.CassDropTrigger
import com.intellij.database.dialects.cassandra.model.CassAggregate
import com.intellij.database.dialects.cassandra.model.CassDefType
import com.intellij.database.dialects.cassandra.model.CassDefTypeAttribute
import com.intellij.database.dialects.cassandra.model.CassFunction
import com.intellij.database.dialects.cassandra.model.CassLikeTable
import com.intellij.database.dialects.cassandra.model.CassMatView
import com.intellij.database.dialects.cassandra.model.CassRoutine
import com.intellij.database.dialects.cassandra.model.CassSchema
import com.intellij.database.dialects.cassandra.model.CassTable
import com.intellij.database.dialects.cassandra.model.CassTableColumn
import com.intellij.database.dialects.cassandra.model.CassTrigger
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeTable

/**
 * Cassandra's way of writing CQL: keyspaces with their replication and durable writes (altered by
 * `alter keyspace … with`), tables with their primary key, clustering order and options (the comment one of them), columns added and retyped by `alter table`, options by `alter table … with`,
 * functions and aggregates created or replaced from their parts.
 */
class CassScriptGeneratorHelper(dbms: Dbms) : ScriptGeneratorHelper(dbms) {
  /**
   * Only routines and aggregates may be written as create or replace; keyspaces, tables, triggers
   * and user types are not in this set.
   */
  override val supportsCreateOrReplace: Set<ObjectKind> = setOf(ObjectKind.ROUTINE, ObjectKind.AGGREGATE)
  /**
   * These kinds may take if not exists. A keyspace counts as SCHEMA here, and CassCreateKeyspace
   * writes its clause through ifNotExists.
   */
  override val supportsCreateIfNotExists: Set<ObjectKind> =
    setOf(ObjectKind.SCHEMA, ObjectKind.TABLE, ObjectKind.INDEX, ObjectKind.ROUTINE, ObjectKind.AGGREGATE, ObjectKind.OBJECT_TYPE)

  /**
   * A CassMatView is called "materialized view"; any other table-like, and a null argument, is
   * called "table".
   */
  override fun getTableTerm(table: BasicLikeTable?): String = if (table is CassMatView) "materialized view" else "table"

  /**
   * Keyspaces, tables, columns, functions, aggregates and triggers get Cassandra create producers.
   * A materialized view gets the shared source-aware producer, and any type not listed here goes
   * to the base helper.
   */
  override fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> = when (element) {
    is CassSchema -> CassCreateKeyspace(context, element)
    is CassTable -> CassCreateTable(context, element)
    is CassTableColumn -> CassCreateColumn(context, element)
    is CassFunction -> CassCreateFunction(context, element)
    is CassAggregate -> CassCreateAggregate(context, element)
    is CassTrigger -> CassCreateTrigger(context, element)
    is CassMatView -> CreateSourceAware(context, element) // its source: the whole CREATE statement
    // a user type isn't scripted: nor are its fields, as a table's columns
    is CassDefType -> object : CreateOther<CassDefType>(context, element) {
      // Returning true for each attribute tells the caller that this producer covers those
      // children; any other child is left to its own producer.
      override fun writesInside(child: BasicElement) = child is CassDefTypeAttribute
    }
    else -> super.createProducer(context, element)
  }

  /**
   * Keyspaces, triggers and columns get Cassandra drop producers. A materialized view uses the
   * base drop producer with only its kind word replaced, so the statement reads "materialized
   * view"; every other type falls to the base.
   */
  override fun createDropProducer(context: ScriptingContext, element: BasicElement): DropProducer<*> = when (element) {
    is CassSchema -> CassDropKeyspace(context, element)
    is CassTrigger -> CassDropTrigger(context, element)
    is CassTableColumn -> CassDropColumn(context, element)
    is CassMatView -> object : DropProducer<CassMatView>(context, element) { override fun kindWord() = "materialized view" }
    else -> super.createDropProducer(context, element)
  }

  /**
   * Dispatches on the alteration's source element, and cast re-types the alteration to the matched
   * type. Keyspaces, table-likes, columns and triggers get Cassandra alter producers, routines get
   * the shared AlterRoutine, and any other type goes to the base.
   */
  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> =
    when (val element = elements.sourceElement) {
      is CassSchema -> CassAlterKeyspace(context, cast(elements, element))
      is CassLikeTable -> CassAlterTable(context, cast(elements, element))
      is CassTableColumn -> CassAlterTableColumn(context, cast(elements, element))
      is CassRoutine -> AlterRoutine(context, cast(elements, element))
      is CassTrigger -> CassAlterTrigger(context, cast(elements, element))
      else -> super.createAlterProducerImpl(context, elements)
    }
}
