/*
 * Holds the state for one SQL script generation run over a task: its model, the current database
 * and schema names, options with a cached code style, the output script list, and, for alter
 * tasks, lookup maps from source or target elements to their deltas. Text goes into one shared
 * CodeTextBuilder through NewCodingAdapter. The adapter keeps pending flags (block start,
 * separator, pending newline, no-space) that the next non-empty append consumes, in that order,
 * before the text itself is written.
 */
package com.intellij.database.dialects.base.generator

import com.intellij.database.model.ElementDelta
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.model.basic.BasicModel
import com.intellij.database.script.CompositeText
import com.intellij.database.script.generator.CodeTextBuilder
import com.intellij.database.script.generator.NamingService
import com.intellij.database.script.generator.ScriptLocus
import com.intellij.database.script.generator.ScriptingAlterTask
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.script.generator.ScriptingOptions
import com.intellij.database.script.generator.ScriptingResult
import com.intellij.database.script.generator.ScriptingTask
import com.intellij.database.script.generator.getAnyCurrentDatabase
import com.intellij.database.script.generator.getAnyCurrentSchema
import com.intellij.database.script.generator.getAnyModel
import com.intellij.database.util.SqlDialects
import com.intellij.lang.ParserDefinition
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ClearableLazyValue
import com.intellij.openapi.util.Key
import com.intellij.psi.codeStyle.CodeStyleSettings
import com.intellij.sql.dialects.SqlLanguageDialect
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings
import com.intellij.sql.formatter.settings.SqlCodeStyles

class ScriptingContext(
  val project: Project,
  val task: ScriptingTask,
  val helper: ScriptGeneratorHelper) {
  /**
   * Each access asks the task again, and it throws a NullPointerException if the task has no
   * model.
   */
  val model: BasicModel get() = task.getAnyModel()!!
  /**
   * Read once at construction; later changes to the task do not update these two names.
   */
  var currentDatabaseName: String? = task.getAnyCurrentDatabase()?.realName
  var currentSchemaName: String? = task.getAnyCurrentSchema()?.realName
  val sqlLang: SqlLanguageDialect? get() = helper.sqlLang
  val sqlDef: ParserDefinition? get() = helper.sqlDef

  var options: ScriptingOptions = task.options
    set(value) {
      field = value
      // Dropping the cache makes the next codeStyle read rebuild it from the new options.
      codeStyleImpl.drop()
    }

  /**
   * The CODE_STYLE option must hold a CodeStyleSettings, or the cast throws on first use; the
   * generic dialect is used when the helper has no SQL dialect.
   */
  private val codeStyleImpl = ClearableLazyValue.create { SqlCodeStyles.getSqlSettings(options.get(ScriptingOptionStatic.CODE_STYLE) as CodeStyleSettings, sqlLang ?: SqlDialects.getGenericDialect()) }
  val codeStyle: SqlCodeStyleSettings get() = codeStyleImpl.value

  val script = mutableListOf<CompositeText>()
  var result: ScriptingResult? = null

  /**
   * This is the same instance the adapter writes to, so text from both goes into one buffer.
   */
  val builder = CodeTextBuilder()
  val adapter = NewCodingAdapter()

  var locus: ScriptLocus = ScriptLocus.OUTSIDE

  val namingService: NamingService = helper.getNamingService(task.getAnyModel(), task.getAnyCurrentDatabase())
  val sharedData = HashMap<Key<*>, Map<BasicLikeTable, Set<BasicLikeColumn>>>()

  /** for alter task only */
  val bySource = HashMap<BasicElement, ElementDelta<*>>()
  val byTarget = HashMap<BasicElement, ElementDelta<*>>()

  /**
   * The maps are filled only for alter tasks; a delta with both sides goes into both maps, and a
   * later delta with the same element replaces an earlier one.
   */
  init {
    (task as? ScriptingAlterTask)?.correspondence?.forEach { d ->
      d.sourceElement?.let { bySource[it] = d }
      d.targetElement?.let { byTarget[it] = d }
    }
  }

  inner class NewCodingAdapter {
    val builder: CodeTextBuilder = this@ScriptingContext.builder


    val EOLN : ()-> Unit = ScriptingContextNewCodingAdapterEOLNClosure(this)

    // writing switches
    inline fun withNewLines(nl : Boolean = true, block: ()-> Unit) {
      // Restoring the previous value lets calls nest, so an inner false is undone once the inner
      // block ends.
      val prev = startWithNewLine
      startWithNewLine = nl
      block()
      startWithNewLine = prev
    }

    /**
     * This is one-shot: prepareAppend clears it after the next non-empty append only.
     */
    var noSpace = false // it's !! literally noSpace
    /**
     * Set by startBlock and cleared by onStart on the first non-empty append inside the block.
     */
    var blockStart = false
    var startWithNewLine = false
    var onNewLine = false
    var separator : String? = null

    inline fun separated(separator: String = ",", block: ()-> Unit) {
     val prev = this.separator
      this.separator = separator
      block()
      this.separator = prev
    }

    fun markSeparator(sep: String): ()-> Any? {
      // Only the buffer length at this moment is captured, for the returned closure to use later.
      val mark = builder.length
      return ScriptingContextNewCodingAdapterMarkSeparatorClosure(this, mark, sep)
    }

    // text writer with primitives like space, noSpace, etc
    operator fun NewCodingAdapter.plus(t: CompositeText.Fragment?)  = plus { t?.apply { appendSimple(text, kind, error) }}
    operator fun NewCodingAdapter.minus(t: CompositeText.Fragment?)  = minus { t?.apply { appendSimple(text, kind, error) }}
    operator fun NewCodingAdapter.plus(t: CompositeText?)  = plus { t?.let { appendSimple(it) }}
    operator fun NewCodingAdapter.minus(t: CompositeText?)  = minus { t?.let { appendSimple(it) }}
    operator fun NewCodingAdapter.plus(s: CharSequence?)  = plus { s?.let { appendSimple(it) }}
    operator fun NewCodingAdapter.minus(s: CharSequence?)  = minus { s?.let { appendSimple(it) }}
    operator fun NewCodingAdapter.plus(op: () -> Any?) = also { op() }
    /**
     * Minus always sets noSpace, even for a null argument, so `- null` glues the next append
     * instead.
     */
    operator fun NewCodingAdapter.minus(op: () -> Any?) = also { noSpace = true; op() }
    /**
     * A unary operator opens a block, so the text first gets any pending separator and start
     * newline. With separator "," after "a", +"b" gives "a," then a space, then "b", for "a, b".
     */
    operator fun CharSequence?.unaryPlus(): NewCodingAdapter = startBlock {
      this@NewCodingAdapter + this
    }
    operator fun CharSequence?.unaryMinus(): NewCodingAdapter = startBlock {
      this@NewCodingAdapter - this
    }
    operator fun CompositeText.Fragment?.unaryPlus(): NewCodingAdapter = startBlock {
      this@NewCodingAdapter + this
    }
    operator fun CompositeText.Fragment?.unaryMinus(): NewCodingAdapter = startBlock {
      this@NewCodingAdapter - this
    }
    inline operator fun (() -> Any?).unaryPlus(): NewCodingAdapter = startBlock {
      this@NewCodingAdapter + this
    }
    inline operator fun (() -> Any?).unaryMinus(): NewCodingAdapter = startBlock {
      this@NewCodingAdapter - this
    }
    /**
     * If the block wrote nothing, the flag is still true and goes back to its old value; if it
     * wrote text, onStart has already cleared it.
     */
    inline fun startBlock(block: () -> Unit): NewCodingAdapter = also {
      val prev = blockStart
      blockStart = true
      block()
      if (blockStart) blockStart = prev
    }

    inline fun <T> Iterable<T>.joined(sep: String = ", ", noinline t: (T) -> Unit): ()-> Unit =
      ScriptingContextNewCodingAdapterJoinedClosure(this@NewCodingAdapter, this, t, sep)

    fun noSpace() {noSpace = true}
    fun comment(text: CharSequence, error: String? = null) {
      // The message is prefixed with "-- " and ends with a newline; a non-null error marks the
      // fragment.
      appendSimple("-- $text\n", CompositeText.Kind.COMMENT, error)
    }

    fun appendSimple(text: CompositeText) {
      // Spacing is decided once from the whole text's first character; the fragments are then
      // added one by one, keeping their kind and error.
      prepareAppend(text.text)
      text.fragments.forEach { builder.appendSimple(it.text, it.kind, it.error) }
    }

    fun appendSimple(text: CharSequence, kind: CompositeText.Kind = CompositeText.Kind.PLAIN_TEXT, error: String? = null) {
      prepareAppend(text)
      builder.appendSimple(text, kind, error)
    }

    private fun prepareAppend(text: CharSequence) {
      // Empty text consumes no flag, so a pending block start, newline or noSpace waits for the
      // next real text.
      if (text.isEmpty()) {
        return
      }
      if (blockStart) onStart()
      if (onNewLine) {
        builder.ensureEoln()
        onNewLine = false
      }
      if (!noSpace) {
        if (!text[0].isWhitespace()) {
          space()
        }
      } else {
        noSpace = false
      }
    }

    fun space() {
      // An empty buffer counts as a line start. At a line start the indent replaces the space;
      // after other whitespace nothing is added; otherwise exactly one space is added.
      val last = builder.text.lastOrNull() ?: '\n'
      if (last == '\n')
        builder.appendIndent()
      if (last.isWhitespace()) return
      builder.appendSimple(" ")
    }

    private fun onStart() {
      blockStart = false
      // The separator goes onto the last line only when the text does not already end with it,
      // ignoring spaces, so "a," does not become "a,,".
      separator?.let { if (!builder.endsWithIgnoreSpace(it)) builder.addSuffixToTheLastLine(it) }

      if (startWithNewLine) {
        builder.ensureEoln()
      }
    }

    fun newLine() {
      // Deferred: the newline is written only when the next non-empty text is appended.
      onNewLine = true
    }

    fun noNewLine() {
      onNewLine = false
    }

    fun blankLine() {
      // Unlike newLine, this acts at once on the buffer.
      builder.ensureBlankLine()
    }

    fun error(msg: String) {
      // The message is used both as the comment text and as the fragment's error marker, which
      // lastIsError then detects.
      comment(msg, msg)
    }

    inline fun indenting(block: () -> Unit) {
      val prev = onNewLine
      val length = builder.length
      newLine()
      indent()
      block()
      unindent()
      // An equal length means the block wrote nothing, so the newline requested above is taken
      // back.
      if (length == builder.length)
        onNewLine = prev // if block has generated some text, we need one more line.
    }

    fun indent() {
      builder.indent()
    }

    fun unindent() {
      builder.unindent()
    }

    inline fun orError(text: String?, noinline err: ()->String): ()-> Unit =
      ScriptingContextNewCodingAdapterOrErrorClosure(this, text, err)

    inline fun scr(element: BasicElement?): () -> Unit {
      val quotedName = element?.let { e ->
        quote(e)
      }
      return ScriptingContextNewCodingAdapterNameInlinedOrErrorClosure(this, quotedName)
    }
    inline fun scr(text: String?, plain: Boolean): () -> Unit {
      // Quoting follows codeStyle.quotesPriority, so this may build the cached code style on first
      // use.
      val quotedName = quote(text, plain)
      return ScriptingContextNewCodingAdapterNameInlinedOrErrorClosure2(this, quotedName)
    }


    inline fun name(quotedName: String?): () -> Unit =
      ScriptingContextNewCodingAdapterNameInlinedOrErrorClosure3(this, quotedName)

    inline fun source(src: CompositeText?) {
      // A null source writes an error comment instead, so the gap shows in the script.
      if (src != null) {
        appendSimple(src)
      } else {
        error("missing source code")
      }
    }

    /**
     * A null name returns null without calling prepareNameToScript.
     */
    fun quote(e: BasicElement, name: String? = e.name) = name?.let {
      this@ScriptingContext.prepareNameToScript(e, it)
    }

    fun quote(text: String?, plain: Boolean) = text?.let {
      namingService.catToScript(text, null, plain, codeStyle.quotesPriority)
    }

    /**
     * Only the last fragment is checked; an empty buffer gives false.
     */
    fun lastIsError() = (builder.fragments.lastOrNull()?.error != null)

    /** Writes each of [items] by [t], [sep] between them. */
    @JvmName("joinedItems")
    inline fun <T> joined(items: Iterable<T>, sep: String = ", ", noinline t: (T) -> Unit): () -> Unit =
      items.joined(sep, t)

    /** Writes [text] as `+text` does inside a coding block. */
    @JvmName("plusText")
    fun unaryPlus(text: CharSequence?): NewCodingAdapter = text.unaryPlus()
    /** The name as the script writes it ([plain]: kept as written where it reads plain); null for none. */
    @JvmName("quoteText")
    fun String?.quote(plain: Boolean): String? = quote(this, plain)
    /** Appends [text] of [kind] (plain text where null), marked with [error] where given. */
    @JvmName("appendSimpleOfKind")
    fun appendSimple(text: CharSequence, kind: CompositeText.Kind?, error: String?) {
      appendSimple(text, kind ?: CompositeText.Kind.PLAIN_TEXT, error)
    }
  }

}
