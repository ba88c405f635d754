package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.BaseProducer
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateRoutine
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.orReplace
import com.intellij.database.dialects.base.generator.sqlString
import com.intellij.database.dialects.snowflake.model.SFlakeRoutine
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.basic.BasicArgument
import com.intellij.database.model.basic.BasicRoutine

/** The routine's kind as statements name it: `function` or `procedure`. */
@JvmName("routineType")
fun BasicRoutine.getType(): String = if (routineKind == DasRoutine.Kind.PROCEDURE) "procedure" else "function"

/** The routine's kind as statements name it (see [BasicRoutine.getType]). */
fun getType(routine: BasicRoutine): String = routine.getType()

/** The routine's parameters (its return value left out), in order. */
internal fun BasicRoutine.parameters(): List<BasicArgument> =
  arguments.filter { it.argumentDirection != ArgumentDirection.RETURN }.sortedBy { it.position }

/**
 * Writes the routine's signature right after the name: its parameters' types in parentheses, as
 * Snowflake tells overloaded routines apart (`alter function F(NUMBER) …`).
 */
fun BaseProducer.sig(routine: BasicRoutine) {
  context.adapter.appendSimple(routine.parameters().joinToString(", ", "(", ")") { script(it.dataType) ?: "???" })
}

/**
 * `create [or replace] [secure] function|procedure NAME(P TYPE, …) returns TYPE language …` with the
 * null handling, volatility, caller's rights and comment the model has, then the body as a
 * dollar-quoted string (the introspector keeps the body alone as the source).
 */
class SFlakeCreateRoutine(context: ScriptingContext, element: SFlakeRoutine) : CreateRoutine<SFlakeRoutine>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create" + orReplace() + "secure".takeIf { element.isSecure } + element.getType() + element.currentScopeName() -
        element.parameters().joinToString(", ", "(", ")") { (quote(it) ?: "???") + " " + (script(it.dataType) ?: "???") }
      indenting {
        withNewLines(true) {
          +"returns" + orError(script(element.returnArgument?.dataType)) { "no result type" }
          element.language?.let { +"language" + it.lowercase() }
          +(if (element.isCalledOnNull) "called on null input" else "returns null on null input")
          if (element.routineKind != DasRoutine.Kind.PROCEDURE) +(if (element.isImmutable) "immutable" else "volatile")
          else +"execute as" + (if (element.isExecuteAsOwner) "owner" else "caller")
          element.comment?.let { +"comment = ${it.sqlString}" }
          +"as" + "$$"
        }
      }
      newLine()
      source(element.sourceText)
      newLine()
      +"$$"
    }
  }

  /** The comment is written in the create statement. */
  override fun produceComment(exists: Boolean, comment: String?) = Unit
}

/** `drop function|procedure NAME(TYPES)`: the types tell the overloads apart. */
class SFlakeDropRoutine(context: ScriptingContext, element: SFlakeRoutine) : DropProducer<SFlakeRoutine>(context, element) {
  override fun produceDrop() {
    newCoding { +"drop" + element.getType() + ifExists() + element.currentScopeName() - { sig(element) } }
  }
}
