package com.intellij.database.dialects.db2.generator.producers

import com.intellij.database.dialects.base.generator.BaseProducer
import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.ScriptingContext.NewCodingAdapter
import com.intellij.database.dialects.base.generator.producers.CreateRoutine
import com.intellij.database.dialects.db2.model.Db2Argument
import com.intellij.database.dialects.db2.model.Db2LikeRoutine
import com.intellij.database.dialects.db2.model.Db2Method
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.DasRoutine
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

/**
 * A Db2 routine: an SQL one from the CREATE statement the catalog keeps, an external one (which keeps
 * none) from its parts: `create function name(arguments) returns type specific s external name 'n'
 * language l parameter style p …`.
 */
open class Db2CreateRoutine<T : Db2LikeRoutine>(context: ScriptingContext, element: T) : CreateRoutine<T>(context, element) {
  override fun produceCreate() {
    // A routine with kept CREATE text is written from it as is; the parts below are used only when
    // there is none.
    if (element.sourceText != null) return produceDb2Source(element.sourceText)
    val r = element
    val procedure = r.routineKind == DasRoutine.Kind.PROCEDURE
    newCoding {
      +createOrReplace() + r.routineKind.name.lowercase() + r.currentScopeName()
      // RETURN and RESULT arguments are left out of the list; they become the returns clause.
      produceArguments(this, r.arguments.filter { !it.argumentDirection.isReturnOrResult }, this@Db2CreateRoutine, false)
      indenting {
        produceReturnArgument(this, r, this@Db2CreateRoutine)
        r.specificName?.let { +"specific" + quote(r, it) }
        r.externalName?.let { +"external name" + getSqlStringOf(it) }
        r.language?.let { +"language" + it }
        r.parameterStyle?.let { +"parameter style" + it.sql }
        // Dynamic result sets are written for a procedure only, and only when above zero.
        if (procedure && r.dynamicResultSets > 0) +"dynamic result sets ${r.dynamicResultSets}"
        if (r.isDeterministic) +"deterministic"
        // `not threadsafe` is written only for a fenced routine; a not fenced one gets `not
        // fenced` alone.
        if (!r.isFenced) +"not fenced" else if (!r.isThreadSafe) +"not threadsafe"
        // A null-input action is written for a function only.
        if (!procedure) r.nullInputAction?.let { +it.sql }
        r.sqlAccess?.let { +it.sql }
        if (!r.isExternalAction) +"no external action"
        if (r.scratchpadSize > 0) +"scratchpad ${r.scratchpadSize}"
        if (r.isFinalCall) +"final call"
        if (r.isWithDbInfo) +"dbinfo"
      }
    }
  }

  private fun getSqlStringOf(text: String) = com.intellij.database.dialects.base.generator.getSqlString(text)

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED

  /** `comment on specific function S.NAME is …`: the specific name tells the routine from its overloads. */
  override fun produceComment(exists: Boolean, comment: String?) = commentRoutine(this, element, comment)

  companion object {
    /**
     * Writes `(argument, …)` right after the routine's name: each as `[direction] name type [as locator]`, the
     * direction left out where [noDirections] (a method's) and for a function's IN arguments.
     */
    @JvmStatic
    fun produceArguments(adapter: NewCodingAdapter, arguments: List<Db2Argument>, producer: BaseProducer, noDirections: Boolean) {
      // Whether an argument is a procedure's comes from its parent; with no routine parent it
      // counts as a function's, so IN is left out.
      val text = arguments.joinToString(", ", "(", ")") { a ->
        val procedure = (a.parent as? Db2LikeRoutine)?.routineKind == DasRoutine.Kind.PROCEDURE
        val direction = a.argumentDirection
        listOfNotNull(
          if (noDirections || !procedure && direction == ArgumentDirection.IN) null else direction.name.lowercase(),
          a.name.takeUnless { it.isEmpty() }?.let { producer.quote(a) },
          producer.script(a.dataType),
          if (a.isAsLocator) "as locator" else null,
        ).joinToString(" ")
      }
      // No space before the list, so it joins the name: `S.F(a integer)`.
      adapter.noSpace()
      adapter.appendSimple(text)
    }

    /**
     * Writes what a function gives back: `returns table (column type, …)` for its result columns, else
     * `returns type [as locator]` (a method's `self as result` after it); a procedure gives nothing back.
     */
    @JvmStatic
    fun produceReturnArgument(adapter: NewCodingAdapter, routine: Db2LikeRoutine, producer: BaseProducer) {
      // A procedure gets no returns clause, whatever its arguments.
      if (routine.routineKind == DasRoutine.Kind.PROCEDURE) return
      val results = routine.arguments.filter { it.argumentDirection == ArgumentDirection.RESULT }
      with(adapter) {
        if (results.isNotEmpty()) {
          +"returns table" + results.joinToString(", ", "(", ")") { producer.quote(it) + " " + producer.script(it.dataType) }
          return
        }
        // A function with neither RESULT nor RETURN arguments gets no returns clause.
        val ret = routine.arguments.firstOrNull { it.argumentDirection == ArgumentDirection.RETURN } ?: return
        +"returns" + producer.script(ret.dataType) + (if (ret.isAsLocator) "as locator" else null)
        if (routine is Db2Method && routine.isSelfAsResult) +"self as result"
      }
    }

    /** The comment statement of a routine, by its specific name where it has one. */
    @JvmStatic
    fun commentRoutine(producer: BaseProducer, routine: Db2LikeRoutine, comment: String?) {
      // A null comment is written as an empty string literal.
      val kind = routine.routineKind.name.lowercase()
      producer.newCoding {
        with(producer) {
          // The specific name is qualified like the routine's own name.
          val name = routine.specificName?.let { routine.currentScopeName(quote(routine, it)) }
          +"comment on" + (if (name != null) "specific $kind" else kind) + (name ?: routine.currentScopeName()) + "is" +
            (comment?.let { commentStr(it) } ?: "''")
        }
      }
    }
  }
}
