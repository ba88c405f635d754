/*
 * Writes the method specifications of a DB2 structured type as a list joined by `sep`. Each
 * Db2Method gets a header line with its optional "overriding" keyword, its quoted name and its
 * arguments, followed by an indented block of characteristic clauses. Several clauses appear only
 * when their value differs from a default derived from other properties. All text goes through
 * `newCoding`. Before every method except the first, `outer` appends `sep` with no space before
 * it.
 */
package com.intellij.database.dialects.db2.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.forceQuoting
import com.intellij.database.dialects.db2.model.Db2Method
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.properties.RoutineSqlAccess
import com.intellij.openapi.util.text.StringUtil

class Db2CreateDefTypeGenerateStructuredTypeSpecialInlinedIndentingLambda1x1(
  private val outer: ScriptingContext.NewCodingAdapter,
  private val joined: Iterable<Db2Method>,
  private val sep: String,
  private val type: Db2CreateDefType,
  private val newCoding: ScriptingContext.NewCodingAdapter,
) : () -> Unit {
  override fun invoke() {
    val it = joined.iterator()
    // An empty iterable writes nothing, not even a newline.
    if (!it.hasNext()) return

    // first method without a leading separator
    val element = it.next()
    with(newCoding) {
      newCoding.newLine()
      +(if (element.isOverriding) "overriding" else "") + "method" +
        type.context.namingService.catToScript(element.name, null, type.style.quotesPriority, type.context.forceQuoting)
      // Arguments whose direction is return/result or SELF are left out of the parameter list, and
      // the return argument is written separately in the clause block.
      Db2CreateRoutine.produceArguments(newCoding, element.arguments.filter { !it.argumentDirection.isReturnOrResult && it.argumentDirection != ArgumentDirection.SELF }, type, true)
      // The current `startWithNewLine` is saved and forced to true only while the clause block is
      // written, then restored after the unindent.
      val startWithNewLine = newCoding.startWithNewLine
      newCoding.startWithNewLine = true
      val onNewLine = newCoding.onNewLine
      // The builder length taken here shows afterwards whether the clause block wrote anything.
      val len = newCoding.builder.length
      newCoding.newLine()
      newCoding.indent()

      // The comparison ignores case, so "SQL" and "sql" both count. SQL methods skip parameter
      // style, fencing, null-input, parallel and dbinfo clauses.
      val isSql = StringUtil.equalsIgnoreCase(element.language, "sql")

      Db2CreateRoutine.produceReturnArgument(newCoding, element, type)
      element.language?.also { +"language" + it }
      if (!isSql) element.parameterStyle?.also { +"parameter style" + it.sql }
      if (element.isDeterministic) +"deterministic"
      if (!isSql) {
        if (element.isFenced) {
          // For a fenced method, thread safety is assumed true only for Java. So a fenced Java
          // method with isThreadSafe false gets "not threadsafe", and a fenced C method with
          // isThreadSafe true gets "threadsafe".
          val threadSafeDefault = StringUtil.equalsIgnoreCase(element.language, "java")
          if (element.isThreadSafe != threadSafeDefault) {
            +(if (element.isThreadSafe) "threadsafe" else "not threadsafe")
          }
        } else +"not fenced"
        element.nullInputAction?.also { +it.sql }
      }
      element.sqlAccess?.also {
        // READS SQL DATA is treated as the implied access level and is never written. Any other
        // access value is written.
        if (it != RoutineSqlAccess.READS_SQL_DATA) +it.sql
      }
      if (!element.isExternalAction) +"no external action"
      if (element.scratchpadSize > 0) +"scratchpad ${element.scratchpadSize}"
      if (element.isFinalCall) +"final call"
      if (!isSql) {
        // The implied parallel setting is true only for a deterministic method with no external
        // action, scratchpad 0 and no final call. For example, scratchpad 100 makes the default
        // false, so isAllowParallel true gives "allow parallel".
        val parallelDefault = element.isDeterministic &&
                              !element.isExternalAction &&
                              element.scratchpadSize == 0 &&
                              !element.isFinalCall
        if (element.isAllowParallel != parallelDefault) {
          +(if (element.isAllowParallel) "allow parallel" else "disallow parallel")
        }
        if (element.isWithDbInfo) +"dbinfo"
      }
      newCoding.unindent()
      // If the builder is unchanged since before the newline, the earlier `onNewLine` is restored,
      // so an empty clause block leaves no new-line state behind.
      if (len == newCoding.builder.length) newCoding.onNewLine = onNewLine
      newCoding.startWithNewLine = startWithNewLine
    }


    while (it.hasNext()) {
      // The separator attaches directly to the previous method's text, and the next method starts
      // on its own line.
      outer.noSpace()
      outer.appendSimple(sep)
      val element = it.next()
      with(newCoding) {
        newCoding.newLine()
        +(if (element.isOverriding) "overriding" else "") + "method" +
          type.context.namingService.catToScript(element.name, null, type.style.quotesPriority, type.context.forceQuoting)
        Db2CreateRoutine.produceArguments(newCoding, element.arguments.filter { !it.argumentDirection.isReturnOrResult && it.argumentDirection != ArgumentDirection.SELF }, type, true)
        val startWithNewLine = newCoding.startWithNewLine
        newCoding.startWithNewLine = true
        val onNewLine = newCoding.onNewLine
        val len = newCoding.builder.length
        newCoding.newLine()
        newCoding.indent()

        val isSql = StringUtil.equalsIgnoreCase(element.language, "sql")

        Db2CreateRoutine.produceReturnArgument(newCoding, element, type)
        element.language?.also { +"language" + it }
        if (!isSql) element.parameterStyle?.also { +"parameter style" + it.sql }
        if (element.isDeterministic) +"deterministic"
        if (!isSql) {
          if (element.isFenced) {
            val threadSafeDefault = StringUtil.equalsIgnoreCase(element.language, "java")
            if (element.isThreadSafe != threadSafeDefault) {
              +(if (element.isThreadSafe) "threadsafe" else "not threadsafe")
            }
          } else +"not fenced"
          element.nullInputAction?.also { +it.sql }
        }
        element.sqlAccess?.also {
          if (it != RoutineSqlAccess.READS_SQL_DATA) +it.sql
        }
        if (!element.isExternalAction) +"no external action"
        if (element.scratchpadSize > 0) +"scratchpad ${element.scratchpadSize}"
        if (element.isFinalCall) +"final call"
        if (!isSql) {
          val parallelDefault = element.isDeterministic &&
                                !element.isExternalAction &&
                                element.scratchpadSize == 0 &&
                                !element.isFinalCall
          if (element.isAllowParallel != parallelDefault) {
            +(if (element.isAllowParallel) "allow parallel" else "disallow parallel")
          }
          if (element.isWithDbInfo) +"dbinfo"
        }
        newCoding.unindent()
        if (len == newCoding.builder.length) newCoding.onNewLine = onNewLine
        newCoding.startWithNewLine = startWithNewLine
      }
    }
  }
}
