package com.intellij.database.dialects.postgresbase.generator.producers

import com.intellij.database.dialects.base.generator.BaseProducer
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.basic.BasicArgument

/**
 * One clause of a create statement that lists its clauses in a fixed order (a routine's
 * `strict`, an aggregate's `stype = …`): [order] is its place, [block] writes it for the element
 * (or nothing where the element hasn't it). Sorted by [order].
 */
class AttrProducer<T>(val order: Int, private val block: ScriptingContext.NewCodingAdapter.(T) -> Unit) : Comparable<AttrProducer<T>> {
  /**
   * The block may write nothing, e.g. the security clause of a routine that isn't security
   * definer.
   */
  fun produce(adapter: ScriptingContext.NewCodingAdapter, element: T) = adapter.block(element)

  /**
   * Two clauses with the same order compare equal, so the sort decides their relative place.
   */
  override fun compareTo(other: AttrProducer<T>): Int = order.compareTo(other.order)
}

/** "function" or "procedure", as PostgreSQL's statements name the routine. */
fun routineKindWord(routine: PgBaseRoutine): String = if (routine.pgRoutineKind == PgRoutineKind.PG_PROCEDURE) "procedure" else "function"

/**
 * The arguments as a routine's signature writes them, one string each: `[out|inout] [name] type
 * [= default]`. [short]: the incoming arguments' types only (`with function f(int4)`);
 * [withDefaults]: their defaults too (a create writes them, a drop or comment can't). The return value
 * and the result columns are left out.
 */
fun BaseProducer.mapToDefinitions(arguments: Iterable<BasicArgument>, short: Boolean, withDefaults: Boolean): List<String> =
  arguments.filter { !it.argumentDirection.isReturnOrResult && (!short || it.argumentDirection.isIn) }.map { a ->
    val type = script(a.dataType)
    // With short, only the type is kept, e.g. f(a int4, out b text) gives just "int4".
    if (short) type
    else {
      // Any other direction, IN included, gets no mode word.
      val mode = when (a.argumentDirection) {
        ArgumentDirection.OUT -> "out "
        ArgumentDirection.INOUT -> "inout "
        else -> ""
      }
      // an unnamed argument gets "$1" in the model
      val name = a.name.takeIf { it.isNotEmpty() && !it.startsWith("$") }?.let { (quote(a) ?: it) + " " } ?: ""
      // Only with withDefaults, e.g. "inout x int4 = 0"; without it, "inout x int4".
      val default = a.defaultExpression?.takeIf { withDefaults }?.let { " = $it" } ?: ""
      // Each piece carries its own space, so an empty one leaves no double spaces.
      mode + name + type + default
    }
  }

/** Writes the types of the routine's incoming arguments, comma-separated, glued to what comes before. */
fun BaseProducer.argumentsDefinitionShort(routine: PgBaseRoutine) {
  // The list is glued to the text before it without a space, e.g. "f(int4, text)"; with no
  // incoming arguments nothing is added.
  with(context.adapter) { this - mapToDefinitions(routine.arguments, true, false).joinToString() }
}
