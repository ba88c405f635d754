package com.intellij.database.dialects.sybase.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.BaseProducer
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.sybase.generator.producers.AseAlterColumn
import com.intellij.database.dialects.sybase.generator.producers.AseAlterLogin
import com.intellij.database.dialects.sybase.generator.producers.AseAlterProcedure
import com.intellij.database.dialects.sybase.generator.producers.AseAlterProcedureGroup
import com.intellij.database.dialects.sybase.generator.producers.AseCreateColumn
import com.intellij.database.dialects.sybase.generator.producers.AseCreateView
import com.intellij.database.dialects.sybase.generator.producers.AseCreateProcedureGroup
import com.intellij.database.dialects.sybase.generator.producers.AseDrop
import com.intellij.database.dialects.sybase.model.AseLogin
import com.intellij.database.dialects.sybase.model.AseProcedure
import com.intellij.database.dialects.sybase.model.AseProcedureGroup
import com.intellij.database.dialects.sybase.model.AseTableColumn
import com.intellij.database.dialects.sybase.model.AseView
import com.intellij.database.dialects.sybase.model.AseViewColumn
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicSourceAware

/**
 * Sybase ASE's way of writing DDL (T-SQL): each statement a batch ended by `go` on its own line;
 * views and procedures from their sources; a procedure group (`p;1`, `p;2` …) dropped and created
 * again as a whole when a procedure's body changes; columns null or not null explicitly (ASE's
 * columns are not null unless told).
 */
class AseScriptGeneratorHelper(dbms: Dbms) : ScriptGeneratorHelper(dbms) {
  /**
   * `go` ends a batch and must stand alone on its own line.
   */
  override val statementDelimiterStr
    get() = "go"
  override val statementDelimiterOwnsLine
    get() = true

  /**
   * Always true, so every column definition states null or not null.
   */
  override fun isNullExplicit(column: BasicLikeColumn?): Boolean = true

  override fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> = when (element) {
    is AseProcedureGroup -> AseCreateProcedureGroup(context, element)
    is AseTableColumn -> AseCreateColumn(context, element)
    is AseView -> AseCreateView(context, element)
    else -> super.createProducer(context, element)
  }

  /**
   * Every drop goes through AseDrop, which falls back to the base drop for the kinds it doesn't
   * write itself.
   */
  override fun createDropProducer(context: ScriptingContext, element: BasicElement): DropProducer<*> = AseDrop(context, element)

  /**
   * Logins, procedure groups, procedures and table columns have ASE alters; every other element
   * takes the base one.
   */
  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> =
    when (val element = elements.sourceElement) {
      is AseLogin -> AseAlterLogin(context, cast(elements, element))
      is AseProcedureGroup -> AseAlterProcedureGroup(context, cast(elements, element))
      is AseProcedure -> AseAlterProcedure(context, cast(elements, element))
      is AseTableColumn -> AseAlterColumn(context, cast(elements, element))
      // a view's columns follow its query: the view is created again where they change
      is AseViewColumn -> AlterProducer(context, cast(elements, element))
      else -> super.createAlterProducerImpl(context, elements)
    }
}

/** Makes [database] the session's current one (`use`), for the statements that follow. */
fun BaseProducer.switchTo(database: String) {
  newCoding { +"use" + quote(database, false) }
  // Recorded after the `use`, so later producers know which database the following statements run
  // in.
  context.currentDatabaseName = database
}

/** Whether the sources of the two sides are the same but for white space, or one is missing (as `syscomments` keeps them, in rows). */
fun sybEqualOrMissing(producer: AlterProducer<out BasicSourceAware>): Boolean {
  // If either side has no source, there is nothing to compare and the result is true.
  val a = producer.element.sourceText?.text ?: return true
  val b = producer.to.sourceText?.text ?: return true
  // For example, "create  view v\n as select 1 " and "create view v as select 1" fold to the same
  // text.
  return folded(a) == folded(b)
}

private val SPACES = Regex("\\s+")

/**
 * Trims both ends and turns every run of white space, newlines included, into one space.
 */
private fun folded(text: CharSequence): String = text.trim().replace(SPACES, " ")

/** Renames the element with `sp_rename`: its current name, qualified as it is written, and the new one. */
fun spRename(producer: AlterProducer<*>) {
  // Both names go in as string literals: the old one fully qualified, the new one as toName gives
  // it.
  producer.newCoding { +"exec sp_rename" + getSqlString(producer.fqFromName()) - "," + getSqlString(producer.toName()) }
}
