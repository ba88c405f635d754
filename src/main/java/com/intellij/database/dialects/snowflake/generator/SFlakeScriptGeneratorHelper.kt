/*
 * Chooses the Snowflake statement producer for each model element and lists which object kinds
 * accept create or replace and create if not exists. Each factory tests the element's type with a
 * when and hands every type it does not list to the base helper's version. Routines are the one
 * kind given Snowflake producers for create, drop and alter alike. Schemas get create and alter,
 * while sequences, streams and view-like elements get create only.
 */
package com.intellij.database.dialects.snowflake.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.snowflake.generator.producers.SFlakeCreateView
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.snowflake.generator.producers.SFlakeAlterDatabase
import com.intellij.database.dialects.snowflake.generator.producers.SFlakeAlterRoutine
import com.intellij.database.dialects.snowflake.generator.producers.SFlakeAlterSchema
import com.intellij.database.dialects.snowflake.generator.producers.SFlakeAlterTable
import com.intellij.database.dialects.snowflake.generator.producers.SFlakeAlterUser
import com.intellij.database.dialects.snowflake.generator.producers.SFlakeAlterWarehouse
import com.intellij.database.dialects.snowflake.generator.producers.SFlakeCreateRoutine
import com.intellij.database.dialects.snowflake.generator.producers.SFlakeCreateSchema
import com.intellij.database.dialects.snowflake.generator.producers.SFlakeCreateSequence
import com.intellij.database.dialects.snowflake.generator.producers.SFlakeCreateStream
import com.intellij.database.dialects.snowflake.generator.producers.SFlakeDropRoutine
import com.intellij.database.dialects.snowflake.model.SFlakeDatabase
import com.intellij.database.dialects.snowflake.model.SFlakeLikeView
import com.intellij.database.dialects.snowflake.model.SFlakeRoutine
import com.intellij.database.dialects.snowflake.model.SFlakeSchema
import com.intellij.database.dialects.snowflake.model.SFlakeSequence
import com.intellij.database.dialects.snowflake.model.SFlakeStream
import com.intellij.database.dialects.snowflake.model.SFlakeTable
import com.intellij.database.dialects.snowflake.model.SFlakeUser
import com.intellij.database.dialects.snowflake.model.SFlakeWarehouse
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement

/**
 * Snowflake's way of writing DDL: schemas, sequences, streams and routines created (or replaced)
 * with their options and comments in the statement, tables, schemas, databases, users and
 * warehouses altered by `alter … set/unset`, routines addressed by name and parameter types. A
 * view's source is its whole create statement, written as the server keeps it.
 */
class SFlakeScriptGeneratorHelper(dbms: Dbms) : ScriptGeneratorHelper(dbms) {
  /**
   * Seven kinds may be written with or replace. ROUTINE is the one kind here that the
   * if-not-exists set below leaves out; all six others appear in both.
   */
  override val supportsCreateOrReplace: Set<ObjectKind> =
    setOf(ObjectKind.SCHEMA, ObjectKind.TABLE, ObjectKind.VIEW, ObjectKind.MAT_VIEW, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.STREAM)
  /**
   * These are the same kinds as the or-replace set minus ROUTINE, so a routine is not offered the
   * if-not-exists form.
   */
  override val supportsCreateIfNotExists: Set<ObjectKind> =
    setOf(ObjectKind.SCHEMA, ObjectKind.TABLE, ObjectKind.VIEW, ObjectKind.MAT_VIEW, ObjectKind.SEQUENCE, ObjectKind.STREAM)

  /**
   * Tables, users, warehouses and databases have no case here and reach super.createProducer. Any
   * element implementing SFlakeLikeView that is not a schema, sequence, stream or routine gets
   * SFlakeCreateView.
   */
  override fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> = when (element) {
    is SFlakeSchema -> SFlakeCreateSchema(context, element)
    is SFlakeSequence -> SFlakeCreateSequence(context, element)
    is SFlakeStream -> SFlakeCreateStream(context, element)
    is SFlakeRoutine -> SFlakeCreateRoutine(context, element)
    is SFlakeLikeView -> SFlakeCreateView(context, element)
    else -> super.createProducer(context, element)
  }

  /**
   * Only routines have a Snowflake drop producer; schemas, tables and every other element fall
   * back to the base drop.
   */
  override fun createDropProducer(context: ScriptingContext, element: BasicElement): DropProducer<*> = when (element) {
    is SFlakeRoutine -> SFlakeDropRoutine(context, element)
    else -> super.createDropProducer(context, element)
  }

  /**
   * The branch is picked from sourceElement, and cast narrows the alteration's type parameter to
   * the type just matched, so each producer receives an alteration typed to its own element.
   * Alterations whose source is none of these six types go to the base implementation.
   */
  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> =
    when (val element = elements.sourceElement) {
      is SFlakeDatabase -> SFlakeAlterDatabase(context, cast(elements, element))
      is SFlakeSchema -> SFlakeAlterSchema(context, cast(elements, element))
      is SFlakeTable -> SFlakeAlterTable(context, cast(elements, element))
      is SFlakeRoutine -> SFlakeAlterRoutine(context, cast(elements, element))
      is SFlakeUser -> SFlakeAlterUser(context, cast(elements, element))
      is SFlakeWarehouse -> SFlakeAlterWarehouse(context, cast(elements, element))
      else -> super.createAlterProducerImpl(context, elements)
    }
}
