package com.intellij.database.dialects.db2.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.AlterRecreating
import com.intellij.database.dialects.base.generator.producers.AlterRoutine
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.db2.generator.producers.Db2CreateDefType
import com.intellij.database.dialects.db2.generator.producers.Db2CreateRoutine
import com.intellij.database.dialects.db2.generator.producers.Db2CreateView
import com.intellij.database.dialects.db2.generator.producers.Db2DropRoutine
import com.intellij.database.dialects.db2.model.Db2LikeDefType
import com.intellij.database.dialects.db2.model.Db2LikeRoutine
import com.intellij.database.dialects.db2.model.Db2Method
import com.intellij.database.dialects.db2.model.Db2Module
import com.intellij.database.dialects.db2.model.Db2ModuleElement
import com.intellij.database.dialects.db2.model.Db2View
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement

/**
 * Db2 LUW's way of writing DDL: views and routines from the CREATE statements the catalog keeps, a routine's
 * changed body created or replaced; external routines and user-defined types from their parts; routines dropped and
 * commented by their specific names; a module's elements named through their module.
 */
class Db2ScriptGeneratorHelper(dbms: Dbms) : ScriptGeneratorHelper(dbms) {
  /**
   * Views and routines are written with `create or replace`, so a change to them needs no drop
   * first.
   */
  override val supportsCreateOrReplace: Set<ObjectKind> = setOf(ObjectKind.VIEW, ObjectKind.ROUTINE)

  /**
   * A method, though a Db2LikeRoutine, falls through to the base producers for create, drop and
   * alter alike.
   */
  override fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> = when (element) {
    is Db2View -> Db2CreateView(context, element)
    is Db2LikeRoutine -> if (element is Db2Method) super.createProducer(context, element) else Db2CreateRoutine(context, element)
    is Db2LikeDefType -> Db2CreateDefType(context, element)
    else -> super.createProducer(context, element)
  }

  override fun createDropProducer(context: ScriptingContext, element: BasicElement): DropProducer<*> = when (element) {
    is Db2LikeRoutine -> if (element is Db2Method) super.createDropProducer(context, element) else Db2DropRoutine(context, element)
    else -> super.createDropProducer(context, element)
  }

  /**
   * The source element picks the producer; cast narrows the alteration to that element's type.
   */
  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> =
    when (val element = elements.sourceElement) {
      is Db2LikeRoutine -> if (element is Db2Method) super.createAlterProducerImpl(context, elements) else Db2AlterRoutine(context, cast(elements, element))
      is Db2View -> Db2AlterView(context, cast(elements, element))
      else -> super.createAlterProducerImpl(context, elements)
    }

  /** A module's element is named through its module (`S.MODULE.NAME`), a module through its schema. */
  override fun qualifier(element: BasicElement): BasicElement? = when (element) {
    is Db2ModuleElement, is Db2Module -> element.parent
    else -> super.qualifier(element)
  }
}

/** A Db2 view: created again where its definition changes; its comment is a table's. */
class Db2AlterView(context: ScriptingContext, elements: ElementAlteration<out Db2View>) : AlterRecreating<Db2View>(context, elements) {
  /**
   * Db2 comments on a view with `comment on table`.
   */
  override fun produceAlterComment() {
    newCoding { +"comment on table" + fqToName() + "is" + commentStr(to.comment) }
  }
}

/** A Db2 routine: its body replaced by `create or replace`, its comment by its specific name; Db2 renames no routine. */
class Db2AlterRoutine(context: ScriptingContext, elements: ElementAlteration<out Db2LikeRoutine>) : AlterRoutine<Db2LikeRoutine>(context, elements) {
  /**
   * Uses the specific name where there is one, so one overload is commented alone.
   */
  override fun produceAlterComment() = Db2CreateRoutine.commentRoutine(this, to, to.comment)

  /**
   * No rename is produced for a routine.
   */
  override fun canRename() = com.intellij.database.dialects.base.generator.UNSUPPORTED
}
