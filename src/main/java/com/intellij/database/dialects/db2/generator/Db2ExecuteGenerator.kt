package com.intellij.database.dialects.db2.generator

import com.intellij.database.dialects.base.generator.AbstractCodeGenerator
import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.OperationType
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.db2.model.Db2Argument
import com.intellij.database.dialects.db2.model.Db2LikeRoutine
import com.intellij.database.dialects.db2.model.Db2Method
import com.intellij.database.dialects.db2.model.Db2Module
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.script.generator.ScriptingSingleModelTask

/**
 * The call script of Db2 routines (and of a module's routines): `call S.PROC(0, '', ?)` for a procedure, a
 * function as `? = call S.FUNC(0)`. An IN argument gets a value of its type to edit (0, '', current date,
 * null); an OUT or INOUT argument, and the function's result before them, get a `?` mark each, in the
 * order in which [Db2RoutineExecutionHelper] registers them as out parameters.
 */
class Db2ExecuteGenerator(context: ScriptingContext) : AbstractCodeGenerator(context) {
  override fun prepareScenario() {
    // Only a single-model task produces calls; any other task leaves the scenario empty.
    val task = context.task as? ScriptingSingleModelTask ?: return
    task.elements.forEach { makeOperation(it) }
  }

  /**
   * A module becomes one operation per routine and returns null itself; a method gets no call
   * script.
   */
  override fun makeOperation(element: BasicElement): Operation? = when (element) {
    is Db2Module -> { element.routines.forEach { makeOperation(it) }; null }
    is Db2Method -> null
    is Db2LikeRoutine -> Operation(ElementProducer(context, EXECUTE, element) { generateRoutine(it) }).also { it.parent = scenario.root }
    else -> null
  }

  private fun generateRoutine(producer: ElementProducer<Db2LikeRoutine>) {
    val routine = producer.element
    // A RETURN or RESULT argument adds the leading `? =` and is never listed among the arguments.
    val returns = routine.arguments.any { it.argumentDirection.isReturnOrResult }
    val arguments = routine.arguments.filter { !it.argumentDirection.isReturnOrResult }
      .joinToString(", ") { if (it.argumentDirection.isOut) "?" else defaultValue(it) }
    producer.newCoding {
      +(if (returns) "? = call" else "call") + with(producer) { routine.currentScopeName() } - "($arguments)"
    }
  }

  /** A value of the argument's type to start from: 0 for a number, '' for a text, the current date or time, else null. */
  private fun defaultValue(argument: Db2Argument): String {
    val type = argument.dataType
    // A custom type gets null, whatever its type name.
    if (type.custom) return "null"
    // Upper-cased, so `integer` and `INTEGER` both give 0.
    return when (type.typeName.uppercase()) {
      in NUMBERS -> "0"
      in TEXTS -> "''"
      "DATE" -> "current date"
      "TIME" -> "current time"
      "TIMESTAMP" -> "current timestamp"
      else -> "null"
    }
  }

  companion object {
    val EXECUTE = OperationType("execute")

    private val NUMBERS = setOf("SMALLINT", "INTEGER", "INT", "BIGINT", "DECIMAL", "DEC", "NUMERIC", "DECFLOAT", "REAL", "DOUBLE", "FLOAT")
    private val TEXTS = setOf("CHAR", "CHARACTER", "VARCHAR", "LONG VARCHAR", "CLOB", "GRAPHIC", "VARGRAPHIC", "DBCLOB", "NCHAR", "NVARCHAR", "NCLOB")
  }
}
