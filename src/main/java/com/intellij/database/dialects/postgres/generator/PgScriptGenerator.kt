package com.intellij.database.dialects.postgres.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator
import com.intellij.database.dialects.base.generator.BaseAlterGenerator
import com.intellij.database.dialects.base.generator.BaseCreateGenerator
import com.intellij.database.dialects.base.generator.BaseDropGenerator
import com.intellij.database.dialects.base.generator.EffectType
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.createRootOperation
import com.intellij.database.dialects.base.generator.matches
import com.intellij.database.dialects.base.generator.requires
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.script.generator.getAnyCurrentSchema

/** PostgreSQL's script generator. */
class PgScriptGenerator(dbms: Dbms) : AbstractScriptGenerator(dbms) {
  override val generatorHelper: ScriptGeneratorHelper = PgScriptGeneratorHelper(dbms)

  /**
   * A PostgreSQL session works in one database: where the task names no current database, it is
   * that of the current schema, and names in it (references to routines the model doesn't hold,
   * as the built-in `int4pl`) are written without it.
   */
  override fun createAlterGenerator(context: ScriptingContext): BaseAlterGenerator {
    if (context.currentDatabaseName == null) context.currentDatabaseName = context.task.getAnyCurrentSchema()?.database?.realName
    val operation = createRootOperation(context)
    return BaseAlterGenerator(context, operation, BaseCreateGenerator(context, operation), PgDropGenerator(context, operation))
  }
}

/**
 * Drops what depends on an object before the object (PostgreSQL refuses to drop a routine that a cast
 * or a trigger calls): the drop of an element waits for the drops of the dropped elements that
 * refer to it (whose predecessor it is).
 */
private class PgDropGenerator(context: ScriptingContext, root: Operation) : BaseDropGenerator(context, root) {
  override fun makeDropOperation(element: BasicElement, root: Operation): Operation? {
    val known = prepared[element] != null
    val op = super.makeDropOperation(element, root) ?: return null
    if (known) return op
    element.predecessors.forEach { prepared[it]?.requires(matches(EffectType.Unexistent, element)) }
    for ((dependent, _) in prepared) if (dependent.predecessors.any { it == element }) op.requires(matches(EffectType.Unexistent, dependent))
    return op
  }
}
