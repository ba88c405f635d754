package com.intellij.database.dialects.postgresbase.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

/**
 * A PostgreSQL routine from its parts: `create function name(arguments) returns result language l
 * [volatility] [security definer] as $$body$$` (a procedure has no result; a SQL-standard body is written bare); the clauses after the
 * result are [routineAttributes], in PostgreSQL's order ([RoutineAttrOrder]).
 */
open class PgBaseCreateRoutine<T : PgBaseRoutine>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  override fun writesInside(child: BasicElement): Boolean = true

  /** The clauses after the result, sorted by their [RoutineAttrOrder]. */
  open val routineAttributes: Array<AttrProducer<T>> = arrayOf(
    AttrProducer<T>(RoutineAttrOrder.LANGUAGE.ordinal, { r -> +"language" + (r.language?.name?.let { quote(r.language!!, it) } ?: r.languageRef?.name ?: "sql") }),
    AttrProducer<T>(RoutineAttrOrder.VOLATILITY.ordinal, { r -> getVolatilityKind(r)?.let { +it } }),
    AttrProducer<T>(RoutineAttrOrder.SECURITY.ordinal, { r -> if (r.isSecurityDefiner) +"security definer" }),
  )

  override fun produceCreate() {
    val r = element
    newCoding {
      // the arguments as the server writes them (with their defaults), else from the model's arguments
      +createOrReplace() + objectType + element.currentScopeName() - "(" - (r.argumentsDefinition ?: mapToDefinitions(r.arguments, false, true).joinToString()) - ")"
      if (r.pgRoutineKind != PgRoutineKind.PG_PROCEDURE) {
        newLine()
        +"returns" + (r.resultsDefinition ?: script(r.returnArgument?.dataType) ?: "void")
      }
      newLine()
      routineAttributes.forEach { it.produce(this, r) }
      newLine()
      val body = r.sourceText?.text?.toString()
      if (body == null) error("missing source code") else if (SQL_BODY.containsMatchIn(body)) +body else +"as" + dollarQuoted(body)
    }
  }

  /** A SQL-standard body (PostgreSQL 14), `begin atomic … end` or `return …`, written as it is, not as a string. */
  private val SQL_BODY = Regex("^\\s*(begin\\s+atomic|return)\\b", RegexOption.IGNORE_CASE)

  /** The body between dollar quotes that it doesn't hold. */
  private fun dollarQuoted(body: String): String {
    var tag = "$$"
    var i = 0
    while (body.contains(tag)) tag = "\$body${i++}\$"
    return tag + body + tag
  }

  /** "function" or "procedure". */
  open val objectType: String get() = routineKindWord(element)

  /** The volatility word; null for the default, volatile. */
  open fun getVolatilityKind(routine: PgBaseRoutine): String? =
    if (routine.volatilityKind == PgVolatilityKind.VOLATILE) null else routine.volatilityKind.name.lowercase()

  /** The name and the arguments' modes, names and types, as drops and comments name the routine. */
  override fun ElementProducer<*>.definition(): String =
    element.currentScopeName() + "(" + mapToDefinitions((element as PgBaseRoutine).arguments, false, false).joinToString() + ")"

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED

  override fun produceComment(exists: Boolean, comment: String?) {
    newCoding { +"comment on" + objectType + with(this@PgBaseCreateRoutine) { definition() } + "is" + (comment?.let { commentStr(it) } ?: "null") }
  }

  /** The places of the clauses after a routine's result, in PostgreSQL's order. */
  enum class RoutineAttrOrder { LANGUAGE, WINDOW, VOLATILITY, LEAKPROOF, STRICT, SECURITY, PARALLEL, COST, ROWS, SET }
}
