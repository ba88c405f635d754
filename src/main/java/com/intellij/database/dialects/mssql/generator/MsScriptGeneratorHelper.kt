package com.intellij.database.dialects.mssql.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.mssql.generator.producers.MsAlterColumn
import com.intellij.database.dialects.mssql.generator.producers.MsAlterLogin
import com.intellij.database.dialects.mssql.generator.producers.MsAlterRoutine
import com.intellij.database.dialects.mssql.generator.producers.MsCreateColumn
import com.intellij.database.dialects.mssql.generator.producers.MsCreateView
import com.intellij.database.dialects.mssql.generator.producers.MsCreateDefault
import com.intellij.database.dialects.mssql.generator.producers.MsCreateForeignKey
import com.intellij.database.dialects.mssql.generator.producers.MsDrop
import com.intellij.database.dialects.mssql.model.MsDefaultConstraint
import com.intellij.database.dialects.mssql.model.MsLogin
import com.intellij.database.dialects.mssql.model.MsRoutine
import com.intellij.database.dialects.mssql.model.MsTableColumn
import com.intellij.database.dialects.mssql.model.MsView
import com.intellij.database.dialects.mssql.model.MsViewColumn
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicForeignKey
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.script.generator.ScriptLocus

/**
 * SQL Server's way of writing DDL (T-SQL): each statement a batch ended by `go` on its own line;
 * views and routines from their sources, a routine's changed body by `alter`; a column's default
 * as its default constraint, added after the table (`add constraint … default … for column`);
 * columns retyped by `alter column`; no comments.
 */
class MsScriptGeneratorHelper(dbms: Dbms) : ScriptGeneratorHelper(dbms) {
  /**
   * Each statement ends with go, which must stand on a line by itself, as the flag below says.
   */
  override val statementDelimiterStr
    get() = "go"
  override val statementDelimiterOwnsLine
    get() = true

  /**
   * Every column writes null or not null, not only the not-null ones.
   */
  override fun isNullExplicit(column: BasicLikeColumn?): Boolean = true

  /** A default constraint names its column (`for c`), which only `alter table … add` has: it is never written in the table's body. */
  override fun canGenerateHere(context: ScriptingContext, locus: ScriptLocus, element: BasicElement?): Boolean =
    if (element is MsDefaultConstraint) locus == ScriptLocus.OUTSIDE else super.canGenerateHere(context, locus, element)

  /**
   * Columns, defaults, foreign keys and views have SQL Server producers; every other element gets
   * the base one.
   */
  override fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> = when (element) {
    is MsTableColumn -> MsCreateColumn(context, element)
    is MsDefaultConstraint -> MsCreateDefault(context, element)
    is BasicForeignKey -> MsCreateForeignKey(context, element)
    is MsView -> MsCreateView(context, element)
    else -> super.createProducer(context, element)
  }

  /** SQL Server has no comment statement (its comments are `MS_Description` properties): a create writes none. */
  override fun <T : BasicElement> produceCreate(producer: CreateProducer<T>) = producer.produceCreate()

  /** Nor does an alter write a changed comment. */
  override fun initAlterProducer(producer: AlterProducer<*>) = producer.flags.add(BasicModNamedElement.COMMENT, false)

  /**
   * Every drop goes through MsDrop, which writes indices its own way and passes the rest to the
   * base drop.
   */
  override fun createDropProducer(context: ScriptingContext, element: BasicElement): DropProducer<*> = MsDrop(context, element)

  /**
   * Logins, routines and table columns have SQL Server alters; the rest get the base ones.
   */
  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> =
    when (val element = elements.sourceElement) {
      is MsLogin -> MsAlterLogin(context, cast(elements, element))
      is MsRoutine -> MsAlterRoutine(context, cast(elements, element))
      is MsTableColumn -> MsAlterColumn(context, cast(elements, element))
      // a view's columns follow its query: the view is created again where they change
      is MsViewColumn -> AlterProducer(context, cast(elements, element))
      else -> super.createAlterProducerImpl(context, elements)
    }
}
