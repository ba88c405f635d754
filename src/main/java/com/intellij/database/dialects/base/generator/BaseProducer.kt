/*
 * Base for SQL script producers: it turns model elements into script text through the shared
 * ScriptingContext (options, code builder, naming service, helper, adapter). Names come from
 * currentScopeName when a reference resolves to an element, and otherwise from extractName, which
 * builds them from the reference's stored parent names. Text is written inside coding blocks that
 * set the locus and indentation. When the outermost block, entered from ScriptLocus.OUTSIDE, ends,
 * the buffered builder text is flushed as one statement into context.script.
 */
package com.intellij.database.dialects.base.generator

import com.intellij.database.dialects.base.generator.ScriptingContext.NewCodingAdapter
import com.intellij.database.model.DataType
import com.intellij.database.model.ModelConsts
import com.intellij.database.model.ModelFun
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.meta.BasicMetaReference
import com.intellij.database.model.meta.BasicMetaReferenceId
import com.intellij.database.model.meta.BasicMetaUtils
import com.intellij.database.model.properties.BasicReference
import com.intellij.database.script.CompositeText
import com.intellij.database.script.generator.AutoNeverAlways
import com.intellij.database.script.generator.CodeTextBuilder
import com.intellij.database.script.generator.ScriptLocus
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.script.generator.ScriptingOptions
import com.intellij.database.script.generator.ScriptingTask
import com.intellij.database.script.generator.phrase
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings
import com.intellij.util.text.nullize

import kotlin.jvm.JvmName

@Suppress("PropertyName", "MemberVisibilityCanBePrivate")
abstract class BaseProducer(val context: ScriptingContext, type: OperationType) : Producer(type) {
  /**
   * Mutable copy of the context options, so a producer can replace it; useSchemaName and useName
   * still read context.options directly.
   */
  var options: ScriptingOptions = context.options
  val task: ScriptingTask get() = context.task
  val builder get() = context.builder
  val style: SqlCodeStyleSettings get() = context.codeStyle

  /** Character(s) used to separate namespace parts in full qualified element name (ex: `public.employee.ID`) */
  open val scopeResolutionSeparator: String = "."

  override fun getPreliminaryOrder(): String = ""
  override fun shortText() = type.debugName
  override fun toString() = shortText()

  /**
   * A null schema never qualifies. With AUTO and current schema "public", the name "hr" gives true
   * and "public" gives false.
   */
  protected open fun useSchemaName(schemaName: String?): Boolean = schemaName != null && when (context.options.get(ScriptingOptionStatic.CONSIDER_SCHEMA_NAME)) {
    AutoNeverAlways.AUTO -> schemaName != context.currentSchemaName
    AutoNeverAlways.NEVER -> false
    AutoNeverAlways.ALWAYS -> true
  }

  open fun script(d: DataType): String = context.helper.script(d, context, null)

  /**
   * The JVM name keeps this nullable overload from clashing with the non-null one, which has the
   * same erased signature; a null type gives null.
   */
  @JvmName("scriptN")
  fun script(d: DataType?): String? = d?.let { script(it) }

  fun quote(e: BasicElement, name: String? = e.name): String? {
    // A null name gives null, so callers can supply their own fallback, as currentScopeName does
    // with "???".
    return if (name == null) null else prepareNameToScript(context, e, name, false)
  }

  fun commentStr(comment: String?): String = context.helper.commentStr(comment)

  /**
   * Both scr and plain go through the naming service with the code style's quote priority and the
   * context's forced-quoting flag; plain also passes true.
   */
  val String.scr: String
    get() = context.namingService.catToScript(this, null, style.getQuotesPriority(), getForceQuoting(context))

  val String.plain: String
    get() = context.namingService.catToScript(this, null, true, style.getQuotesPriority(), getForceQuoting(context))

  protected val Iterable<String>.scr: String
    get() = joinToString { it.scr }

  /**
   * False for the NO_NAME marker, and for surrogate names unless CONSIDER_SURROGATE_NAMES is set.
   */
  val BasicElement.useName: Boolean
    get() = name != ModelConsts.NO_NAME && (!ModelFun.isNameSurrogate(this) || context.options.get(ScriptingOptionStatic.CONSIDER_SURROGATE_NAMES))

  /**
   * Qualifies recursively. A schema parent adds a prefix only when useSchemaName agrees; any other
   * parent adds its own full scope name. With unquoted names, column ID in employee in schema
   * public gives "employee.ID" when public is current under AUTO, otherwise "public.employee.ID".
   */
  open fun BasicElement.currentScopeName(renameScr: String? = null): String {
    // renameScr is used verbatim, without quoting.
    val name = renameScr ?: quote(this) ?: "???"

    // An element without a qualifier is written by its bare name.
    val parent = context.helper.qualifier(this) ?: return name
    return when (parent) {
      is BasicSchema -> {
        val realSchemaName = parent.realName
        val prefix = if (realSchemaName != null && useSchemaName(realSchemaName)) {
          "${quote(parent, realSchemaName)}$scopeResolutionSeparator"
        }
        else {
          ""
        }
        prefix + name
      }
      else -> {
        parent.currentScopeName() + scopeResolutionSeparator + name
      }
    }
  }

  fun <S : BasicElement, T : BasicElement> NewCodingAdapter.name(s: S, refId: BasicMetaReferenceId<T>): () -> Unit {
    return when (val m = BasicMetaUtils.getMetaObject(s).getReference(refId)) {
      // If the element's meta object has no such reference, the closure gets null text.
      null -> ScriptingContextNewCodingAdapterClosure2(this, null)
      else -> {
        // The getter reads the stored reference, which is then resolved against the model; an
        // unresolved one still reaches extractName through name(s, e, ref, m).
        val ref = m.getter?.`fun`(s) as BasicReference?
        val e = ref?.resolve(s, m)
        name(s, e, ref, m)
      }
    }
  }

  fun NewCodingAdapter.name(s: BasicElement, e: BasicElement?, r: BasicReference?, m: BasicMetaReference<*, *>): () -> Unit {
    val renameScr = when {
      e == null -> null
      // Operators keep their raw name, because renameScr skips quote.
      e.kind == ObjectKind.OPERATOR -> e.name
      else -> null
    }
    var text = e?.let { it.currentScopeName(renameScr = renameScr) }
    // Unresolved references fall back to the names stored in the reference itself.
    if (text == null) text = extractName(s, r, m)
    return BaseProducerNameInlinedOrErrorClosure2(this, text)
  }

  fun extractName(s: BasicElement?, r: BasicReference?, refId: BasicMetaReferenceId<*>): String? {
    return extractName(s, r, refId.find(s))
  }

  fun extractName(s: BasicElement?, r: BasicReference?, m: BasicMetaReference<*, *>?): String? {
    if (m == null) return null
    r?.run {
      name?.let {
        // underSchema is true when no targets are known or any target sits in a schema;
        // underDatabase applies only otherwise, for targets directly in a non-root database.
        val underSchema = m.targets.isEmpty() || m.targets.any { it.parent?.kindOf(BasicSchema::class.java) == true }
        val underDatabase = !underSchema && m.targets.any { it.parent?.run { kindOf(BasicDatabase::class.java) && kind != ObjectKind.ROOT } == true }
        val plain = isPlain()
        // When the first target is an operator, the name stays unquoted.
        val doNotQuote = m.targets.isNotEmpty() && m.targets[0].kind == ObjectKind.OPERATOR
        var qName = if (doNotQuote) it else context.adapter.quote(it, plain)
        if (underDatabase || underSchema) {
          var pName: String? = getParentName(1)
          var gpName: String? = if (underDatabase) null else getParentName(2)
          if (underDatabase) {
            // Missing stored parent names fall back to the database or schema of s; empty names
            // count as missing.
            if (pName == null) pName = if (s == null) null else s.database?.name.nullize()
            if (pName != null && pName == context.currentDatabaseName) pName = null
          }
          else {
            if (gpName == null) gpName = s?.database?.takeUnless { x -> x.kind == ObjectKind.ROOT }?.name?.nullize()
            if (gpName != null && gpName == context.currentDatabaseName) gpName = null
            if (pName == null) pName = s?.schema?.name?.nullize()
            // The schema is dropped only when no database part remains. With current database "d"
            // and schema "s", a reference t with parents s and d first loses "d", then "s", giving
            // just "t".
            if (gpName == null && pName != null && pName == context.currentSchemaName) pName = null
          }

          if (pName != null) {
            // Parts are always joined with '.', not scopeResolutionSeparator.
            qName = if (gpName != null) context.adapter.quote(gpName, plain) + '.' + context.adapter.quote(pName, plain) + '.' + qName
                    else context.adapter.quote(pName, plain) + '.' + qName
          }
        }
        return qName
      }
    }
    // Null when there is no meta reference, no reference, or the reference has no name.
    return null
  }

  private fun shouldQualify(r: BasicReference?) = r?.getParentName() != null

  /**
   * Forcefully colude operations
   *
   * @param processor would be performed on each single operation
   */
  fun processOperationsNoDeps(processor: Operation.() -> Unit) {
    processOperationsNoDeps(context, getNestedOperations(), processor)
  }

  fun coding(locus: ScriptLocus? = null, indent: Boolean = false, block: () -> Unit) {
    val oldContext = context.locus
    // Without an explicit locus, leaving OUTSIDE enters IN_STATEMENT, and any other locus is kept.
    val newContext = locus ?: if (oldContext == ScriptLocus.OUTSIDE) ScriptLocus.IN_STATEMENT else oldContext
    val savedIndentation = context.builder.currentIndentationState
    try {
      context.locus = newContext
      if (indent) {
        context.builder.indent()
      }
      block()
    }
    finally {
      // Indentation and locus are restored in finally, so they are reset even when block throws.
      context.builder.returnToIndentation(savedIndentation)
      context.locus = oldContext

      // Only the block that moved out of OUTSIDE flushes, so nested coding calls add to one
      // statement.
      if (oldContext == ScriptLocus.OUTSIDE && newContext != ScriptLocus.OUTSIDE && context.builder.isNotEmpty()) {
        flush()
      }
    }
  }

  /**
   * Changes only the locus; it neither indents nor flushes.
   */
  fun locus(locus: ScriptLocus, block: () -> Unit) {
    val oldContext = context.locus
    try {
      context.locus = locus
      block()
    }
    finally {
      context.locus = oldContext
    }
  }

  /**
   * Runs block on the shared adapter inside a default coding scope.
   */
  fun newCoding(block: NewCodingAdapter.() -> Unit) = coding { context.adapter.block() }

  /**
   * Writes straight into the current statement with no locus change or flush, and returns the
   * adapter for chaining.
   */
  fun sqlClause(block: NewCodingAdapter.() -> Unit): NewCodingAdapter {
    context.adapter.block()
    return context.adapter
  }

  fun flush() {
    if (context.builder.isNotEmpty()) flush(context.builder.build())
    // The builder is cleared after building, so the next statement starts empty.
    context.builder.clearAll()
  }

  private fun flush(statement: CompositeText) {
    context.script.add(statement)
  }

  fun NewCodingAdapter.alterTable(table: BasicLikeTable?, scrName: String? = null): NewCodingAdapter =
    +"alter" + table.tableTerm + BaseProducerAlterTableInlinedOrErrorClosure(this, table?.let { it.currentScopeName(scrName) })

  protected fun NewCodingAdapter.alterColumn(c: BasicLikeColumn?, scrName: String?): NewCodingAdapter =
    alterTable(c?.likeTable, null) + "alter column" + ScriptingContextNewCodingAdapterClosure3(this, scrName)

  /**
   * Open so dialects can change how the table word is chosen; by default the helper picks it.
   */
  open val BasicLikeTable?.tableTerm: String
    get() = context.helper.getTableTerm(this)

  protected fun CodeTextBuilder.words(vararg words: String) {
    // phrase joins the words, and no line end is added.
    append(phrase(*words), eoln = false)
  }

  protected fun CodeTextBuilder.appendOrErr(text: String?, eoln: Boolean = true, error: () -> String) {
    // For null text, "???" is written with the error message; error() is called only then.
    if (text == null) append("???", eoln = eoln, error = error()) else append(text, eoln = eoln)
  }

  /** The name of the element that [s]'s reference [refId] names, written by [adapter]. */
  @JvmName("nameOfReference")
  fun <S : BasicElement, T : BasicElement> name(adapter: NewCodingAdapter, s: S, refId: BasicMetaReferenceId<T>): () -> Unit =
    adapter.name(s, refId)
}
