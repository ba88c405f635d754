package com.intellij.database.dialects.postgresbase.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.commentStatement
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

/**
 * A PostgreSQL routine from its parts: `create function name(arguments) returns result language l
 * [volatility] [security definer] as $$body$$` (a procedure has no result).
 */
open class PgBaseCreateRoutine<T : PgBaseRoutine>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  override fun writesInside(child: BasicElement): Boolean = true

  override fun produceCreate() {
    val r = element
    newCoding {
      +createOrReplace() + getObjectType() + definition()
      if (r.pgRoutineKind != PgRoutineKind.PG_PROCEDURE) {
        newLine()
        +"returns" + (r.resultsDefinition ?: script(r.returnArgument?.dataType) ?: "void")
      }
      newLine()
      +"language" + (r.language?.name?.let { quote(r.language!!, it) } ?: "sql")
      getVolatilityKind(r)?.let { +it }
      if (r.isSecurityDefiner) +"security definer"
      newLine()
      val body = r.sourceText?.text?.toString()
      if (body == null) error("missing source code") else +"as" + dollarQuoted(body)
    }
  }

  /** The body between dollar quotes that it doesn't hold. */
  private fun dollarQuoted(body: String): String {
    var tag = "$$"
    var i = 0
    while (body.contains(tag)) tag = "\$body${i++}\$"
    return tag + body + tag
  }

  /** "function" or "procedure". */
  open fun getObjectType(): String = if (element.pgRoutineKind == PgRoutineKind.PG_PROCEDURE) "procedure" else "function"

  /** The volatility word; null for the default, volatile. */
  open fun getVolatilityKind(routine: PgBaseRoutine): String? =
    if (routine.volatilityKind == PgVolatilityKind.VOLATILE) null else routine.volatilityKind.name.lowercase()

  /** The name and the arguments as the server writes them. */
  open fun ElementProducer<*>.definition(): String = element.currentScopeName() + "(" + (this@PgBaseCreateRoutine.element.argumentsDefinition ?: "") + ")"

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED

  override fun produceComment(exists: Boolean, comment: String?) = commentStatement(getObjectType(), comment)
}
