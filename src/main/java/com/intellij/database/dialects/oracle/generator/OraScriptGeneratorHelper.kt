/*
 * Chooses, for each model element, the producer that writes its create or alter statement. Oracle
 * routines, columns, triggers, foreign keys and stored-source objects go to their own producers,
 * and every other kind goes to the base helper. Creation and alteration are each chosen by a when
 * over the element's class, and the first matching branch wins, so a class that matches two
 * branches takes the upper one.
 */
package com.intellij.database.dialects.oracle.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.AlterRoutine
import com.intellij.database.dialects.base.generator.producers.CreateForeignKey
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.oracle.generator.producers.OraAlterTable
import com.intellij.database.dialects.oracle.generator.producers.OraAlterTableColumn
import com.intellij.database.dialects.oracle.generator.producers.OraCreateSingleRoutine
import com.intellij.database.dialects.oracle.generator.producers.OraCreateStoredSource
import com.intellij.database.dialects.oracle.generator.producers.OraCreateTableColumn
import com.intellij.database.dialects.oracle.generator.producers.OraCreateTrigger
import com.intellij.database.dialects.oracle.model.OraForeignKey
import com.intellij.database.dialects.oracle.model.OraModule
import com.intellij.database.dialects.oracle.model.OraObjectTypeBody
import com.intellij.database.dialects.oracle.model.OraPackageBody
import com.intellij.database.dialects.oracle.model.OraSingleRoutine
import com.intellij.database.dialects.oracle.model.OraSourceAware
import com.intellij.database.dialects.oracle.model.OraTable
import com.intellij.database.dialects.oracle.model.OraTableColumn
import com.intellij.database.dialects.oracle.model.OraTrigger
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement

/**
 * Oracle's way of writing DDL: views and stand-alone routines created or replaced (a routine from
 * its stored source), triggers, types and packages created from theirs, columns added and modified by `alter table … add` /
 * `modify`, names upper-case plain and double-quoted.
 */
class OraScriptGeneratorHelper(dbms: Dbms) : ScriptGeneratorHelper(dbms) {
  /**
   * These are the kinds the helper reports as written with `create or replace`; a table, for
   * example, is not among them.
   */
  override val supportsCreateOrReplace: Set<ObjectKind> = setOf(ObjectKind.VIEW, ObjectKind.ROUTINE)

  /**
   * A foreign key uses the shared producer with writesRules forced to true. Modules, object type
   * bodies and package bodies are cast to OraSourceAware for OraCreateStoredSource, so each of
   * those classes must implement it or the cast throws.
   */
  override fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> = when (element) {
    is OraSingleRoutine -> OraCreateSingleRoutine(context, element)
    is OraTableColumn -> OraCreateTableColumn(context, element)
    is OraTrigger -> OraCreateTrigger(context, element)
    is OraForeignKey -> object : CreateForeignKey<OraForeignKey>(context, element) { override val writesRules get() = true }
    is OraModule, is OraObjectTypeBody, is OraPackageBody -> OraCreateStoredSource(context, element as OraSourceAware)
    else -> super.createProducer(context, element)
  }

  /**
   * The alteration's source element picks the producer. A routine takes the shared AlterRoutine,
   * while tables and columns take the Oracle producers that write comments and `modify` clauses.
   */
  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> =
    when (val element = elements.sourceElement) {
      is OraSingleRoutine -> AlterRoutine(context, cast(elements, element))
      is OraTable -> OraAlterTable(context, cast(elements, element))
      is OraTableColumn -> OraAlterTableColumn(context, cast(elements, element))
      else -> super.createAlterProducerImpl(context, elements)
    }
}
