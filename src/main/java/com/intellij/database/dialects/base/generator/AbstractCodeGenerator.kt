package com.intellij.database.dialects.base.generator

import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.script.CompositeText
import com.intellij.database.script.generator.ScriptingResult
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings

/**
 * Writes one task's script: [prepareScenario] puts the operations below the scenario's root, the
 * scenario orders them ([resolve], [transform]), and [produce] lets the root's producer write them.
 */
abstract class AbstractCodeGenerator(context: ScriptingContext, root: Operation = createRootOperation(context))
  : BaseProducer(context, GENERATE) {
  /**
   * The root can be passed in, so that generators working together put their operations under one
   * scenario root.
   */
  val scenario: Scenario = Scenario(root)

  abstract fun prepareScenario()

  /** The operations prepared, for the diagnostics: those below the root. */
  open fun preparedOperations(): List<Operation> = scenario.root.nestedOperations.toList()

  /** Whether the generator works through the operation graph rather than element by element. */
  open fun isNewCodeGen(): Boolean = true

  fun resolve() = scenario.resolve()

  fun transform() = scenario.transform()

  override fun produce() {
    // The root's producer writes the nested operations in the order that resolve and transform
    // left them, so call those two first.
    scenario.root.producer.produce()
  }

  /** The operation that scripts [element] alone; null where this generator has none. */
  open fun makeOperation(element: BasicElement): Operation? = null

  companion object {
    val GENERATE = OperationType("generate")
    val ROOT = OperationType("root")
  }
}

/** The root of a scenario: it writes its nested operations in their order. */
class RootProducer(context: ScriptingContext) : BaseProducer(context, AbstractCodeGenerator.ROOT) {
  override fun produce() {
    // Each nested operation writes its own statements, in the order given, with no check of what
    // it requires.
    processOperationsNoDeps { producer.produce() }
  }
}

fun createRootOperation(context: ScriptingContext): Operation = Operation(RootProducer(context))

/** Runs [processor] on each of [operations] in their order, whatever they require. */
fun processOperationsNoDeps(context: ScriptingContext, operations: List<Operation>, processor: Operation.() -> Unit) {
  // A copy is iterated, so a processor that changes the list does not disturb the loop.
  for (op in operations.toList()) op.processor()
}

/** The script of the context: its statements, each ended by the DBMS's delimiter unless it is only comments. */
fun createResult(context: ScriptingContext): ScriptingResult {
  val delimiter = context.helper.statementDelimiterStr
  val ownsLine = context.helper.statementDelimiterOwnsLine
  val text = buildString {
    for (statement in context.script) {
      val code = statement.text.toString().trimEnd()
      // A statement that is blank after trimming writes nothing: no delimiter and no blank line.
      if (code.isEmpty()) continue
      append(code)
      // A statement of only comments and blanks gets no delimiter, which would otherwise stand as
      // an empty statement.
      val onlyComments = statement.fragments.all { it.kind == CompositeText.Kind.COMMENT || it.text.isBlank() }
      // a PL/SQL unit ends with its own `/` line
      if (!onlyComments && !code.endsWith(delimiter) && !code.endsWith("\n/")) {
        // Where the delimiter owns its line, the statement ends "code\n/" rather than "code/".
        if (ownsLine) append('\n')
        append(delimiter)
      }
      // Statements are parted by one blank line.
      append("\n\n")
    }
  }
  // Trailing blank lines are cut down to a single newline, so "a;\n\nb;\n\n" becomes "a;\n\nb;\n".
  // An empty script stays empty.
  return ScriptingResult(text.trimEnd() + if (text.isEmpty()) "" else "\n")
}

/** A string literal of SQL: the text in single quotes, its quotes doubled. */
fun getSqlString(text: String): String = "'" + text.replace("'", "''") + "'"

object ScriptingFun {
  /** Whether the code style asks every name to be quoted. */
  @JvmStatic
  fun getForceQuoting(context: ScriptingContext): Boolean =
    context.codeStyle.quotesPriority == SqlCodeStyleSettings.QuotesPriority.ALWAYS

  /**
   * The name of [e] as the script writes it: a name the element keeps as written plain ([BasicNamedElement.isNameScripted], not quoted)
   * stays as it is where it reads plain, any other is quoted where reading it plain would change it.
   */
  @JvmStatic
  fun prepareNameToScript(context: ScriptingContext, e: BasicElement, name: String, forceQuote: Boolean): String {
    // an operator's name is its symbol, written as it is (quoted it would be an identifier)
    if (e.kind == com.intellij.database.model.ObjectKind.OPERATOR) return name
    // A name counts as plain only for a named element that keeps it as scripted and not quoted.
    val plain = e is BasicNamedElement && e.isNameScripted && !e.isNameQuoted
    // Quoting is forced either by the caller or by a code style of ALWAYS.
    return context.namingService.catToScript(name, e.kind, plain, context.codeStyle.quotesPriority, forceQuote || getForceQuoting(context))
  }
}

fun getForceQuoting(context: ScriptingContext): Boolean = ScriptingFun.getForceQuoting(context)

fun prepareNameToScript(context: ScriptingContext, e: BasicElement, name: String, forceQuote: Boolean): String =
  ScriptingFun.prepareNameToScript(context, e, name, forceQuote)

/**
 * This form never forces quoting itself, though the code style still may.
 */
fun ScriptingContext.prepareNameToScript(e: BasicElement, name: String): String =
  ScriptingFun.prepareNameToScript(this, e, name, false)
