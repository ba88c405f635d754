package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.BaseAlterGenerator
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.script.generator.ScriptingOptionStatic

/** `or replace` where the options ask to create or replace and the DBMS can for the element's kind; else null. */
fun CreateProducer<*>.orReplace(): String? =
  if (options.get(ScriptingOptionStatic.CREATE_OR_REPLACE) && context.helper.canCreateOrReplace(element.kind).get(task.version)) "or replace"
  else null

/**
 * `if not exists` where the options ask for it and the DBMS has it for the element's kind; else null.
 * [checkOrReplace]: left out where the statement is `or replace` already (the two exclude each other).
 */
fun CreateProducer<*>.ifNotExists(checkOrReplace: Boolean): String? = when {
  !options.get(ScriptingOptionStatic.IF_EXISTS) -> null
  !context.helper.canCreateIfNotExists(element.kind).get(task.version) -> null
  checkOrReplace && orReplace() != null -> null
  else -> "if not exists"
}

/** A table or a table-like object (a materialized view): its own changes here, its children by their own operations. */
open class AlterLikeTable<T : BasicLikeTable>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterProducer<T>(context, elements) {
  override fun register(generator: BaseAlterGenerator, root: Operation): Operation? {
    val r = super.register(generator, root)
    registerChildren(generator, root)
    return r
  }
}
