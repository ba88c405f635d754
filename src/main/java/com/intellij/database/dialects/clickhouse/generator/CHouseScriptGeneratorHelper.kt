/*
 * Tells the base generator which producer writes each change for ClickHouse. Three factories, for
 * create, drop and alter, each map a model element's type to a dialect producer and fall back to
 * the base helper for any other type. Because the factories are separate, one kind may get a
 * ClickHouse create producer yet a base drop producer, as tables and columns do here. The two kind
 * sets tell the generator where `create or replace` and `if not exists` may be written.
 */
package com.intellij.database.dialects.clickhouse.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.clickhouse.generator.producers.CHouseAlterTable
import com.intellij.database.dialects.clickhouse.generator.producers.CHouseAlterTableColumn
import com.intellij.database.dialects.clickhouse.generator.producers.CHouseAlterUser
import com.intellij.database.dialects.clickhouse.generator.producers.CHouseAlterView
import com.intellij.database.dialects.clickhouse.generator.producers.CHouseCreateColumn
import com.intellij.database.dialects.clickhouse.generator.producers.CHouseCreateDatabase
import com.intellij.database.dialects.clickhouse.generator.producers.CHouseCreateTable
import com.intellij.database.dialects.clickhouse.generator.producers.CHouseDropDatabase
import com.intellij.database.dialects.clickhouse.model.CHouseSchema
import com.intellij.database.dialects.clickhouse.model.CHouseTable
import com.intellij.database.dialects.clickhouse.model.CHouseTableColumn
import com.intellij.database.dialects.clickhouse.model.CHouseUser
import com.intellij.database.dialects.clickhouse.model.CHouseView
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.dialects.clickhouse.model.CHouseMatView
import com.intellij.database.dialects.base.generator.producers.CreateSourceAware
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement

/**
 * ClickHouse's way of writing DDL: databases created and dropped, tables with their engine and comments
 * in the statement, columns added, modified (type and nullability as one `Nullable(…)` type) and commented by `alter table`,
 * users altered by `alter user`, views created or replaced.
 */
class CHouseScriptGeneratorHelper(dbms: Dbms) : ScriptGeneratorHelper(dbms) {
  /**
   * Only views and routines may be rewritten in place with `create or replace`; other kinds are
   * not offered it.
   */
  override val supportsCreateOrReplace: Set<ObjectKind> = setOf(ObjectKind.VIEW, ObjectKind.ROUTINE)
  /**
   * Kinds whose create statements may carry `if not exists`. Columns and routines are not in the
   * set.
   */
  override val supportsCreateIfNotExists: Set<ObjectKind> =
    setOf(ObjectKind.SCHEMA, ObjectKind.TABLE, ObjectKind.VIEW, ObjectKind.MAT_VIEW, ObjectKind.USER, ObjectKind.ROLE)

  /**
   * Branches are tried from top to bottom. Elements of any other type, such as users and roles,
   * get the base helper's producer. Views and materialized views are written from their stored
   * source text rather than assembled from their parts.
   */
  override fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> = when (element) {
    is CHouseSchema -> CHouseCreateDatabase(context, element)
    is CHouseTable -> CHouseCreateTable(context, element)
    is CHouseTableColumn -> CHouseCreateColumn(context, element)
    is CHouseView, is CHouseMatView -> CreateSourceAware(context, element as BasicSourceAware) // its source: the whole CREATE statement
    else -> super.createProducer(context, element)
  }

  /**
   * Only databases get a ClickHouse drop statement; every other element is dropped as the base
   * helper writes it.
   */
  override fun createDropProducer(context: ScriptingContext, element: BasicElement): DropProducer<*> = when (element) {
    is CHouseSchema -> CHouseDropDatabase(context, element)
    else -> super.createDropProducer(context, element)
  }

  /**
   * Picks the producer by the alteration's source element, and cast narrows the alteration's type
   * to that element's class. Materialized views have no branch, so unlike plain views their
   * alterations fall to the base helper.
   */
  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> =
    when (val element = elements.sourceElement) {
      is CHouseTable -> CHouseAlterTable(context, cast(elements, element))
      is CHouseTableColumn -> CHouseAlterTableColumn(context, cast(elements, element))
      is CHouseUser -> CHouseAlterUser(context, cast(elements, element))
      is CHouseView -> CHouseAlterView(context, cast(elements, element))
      else -> super.createAlterProducerImpl(context, elements)
    }
}
