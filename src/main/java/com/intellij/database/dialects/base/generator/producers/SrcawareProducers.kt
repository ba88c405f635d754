package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.sqlPsiFacade
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.script.CompositeText
import com.intellij.database.script.generator.ScriptingTask
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlFile
import java.util.function.Predicate

// What SourceAwareProducers.kt calls beside its own members: its closures, the reviser of a parsed
// source, and the comparison of two values of which either may be missing.

/** Whether two values are the same where both are given; a missing one counts as the same. */
fun <T> T?.equalOrNull(other: T?): Boolean = this == null || other == null || this == other

/** The internal switch off compact definitions is shown in no task's options. */
object SourceAwareProducersSpecialInlinedInternalOptionClosure : (ScriptingTask) -> Boolean {
  /**
   * This always gives false.
   */
  override fun invoke(task: ScriptingTask): Boolean = false
}

/** The fragments that end a statement of a source: a delimiter written between the statements. */
object SourceAwareProducersGenerateSourceAwareUsingSourcesStatementsClosure : Predicate<CompositeText.Fragment> {
  /**
   * Only plain text counts as a delimiter, so a ";" inside the source's own text never splits it.
   * Blanks around it are ignored: " ; \n" ends a statement.
   */
  override fun test(fragment: CompositeText.Fragment): Boolean =
    fragment.kind == CompositeText.Kind.PLAIN_TEXT && fragment.text.trim().let { it == ";" || it == "/" }
}

/** The element's source parsed in the producer's dialect; null without a dialect or a source. */
class SourceAwareProducersCompactDefinitionRgClosure(private val producer: ElementProducer<*>, private val e: BasicSourceAware) : () -> SqlFile? {
  override fun invoke(): SqlFile? {
    // There is no parsed source without a dialect.
    val lang = producer.context.sqlLang ?: return null
    // There is no parsed source without a source text either.
    val text = e.sourceText?.text ?: return null
    return producer.sqlPsiFacade().createROFile(lang, text)
  }
}

/** Writes the statement with the element's own name in place of the name it was created with. */
object SourceAwareProducersSimpleReviseNameClosure : (Reviser<*>, SqlCreateStatement) -> Boolean {
  override fun invoke(reviser: Reviser<*>, statement: SqlCreateStatement): Boolean {
    // A statement with no name part is left as it is, and false tells generate to write nothing.
    val name = statement.nameElement ?: return false
    reviser.replace(name, reviser.producer.fqName())
    return true
  }
}

/**
 * Rewrites parts of a parsed create statement: the processor names the parts and their new texts,
 * [generate] writes the source (the prefix it was parsed with left out) with them in place to the
 * producer's builder, as a fragment of the source's kind.
 */
class Reviser<T : BasicSourceAware>(
  val statement: SqlCreateStatement,
  val producer: CreateProducer<T>,
  private val kind: CompositeText.Kind,
  private val prefix: String?,
) {
  /**
   * The ranges are offsets in the text of the whole parsed file, not of the statement.
   */
  private val replacements = ArrayList<Pair<TextRange, String>>()

  /** Puts [text] in place of the element's text. */
  fun replace(element: PsiElement, text: String) {
    // The range is taken now, and the text is changed only in generate.
    replacements.add(element.textRange to text)
  }

  /** Runs the processor; where it revised the statement, writes the revised source and gives true. */
  fun generate(processor: Reviser<T>.(SqlCreateStatement) -> Boolean): Boolean {
    // Nothing is written when the processor gives false, even if it recorded replacements.
    if (!processor(statement)) return false
    var root: PsiElement = statement
    // The ranges are file offsets, so the text to patch is the root's, not the statement's.
    while (root.parent != null) root = root.parent
    val text = StringBuilder(root.text)
    // Replacing from the last range backwards keeps the earlier offsets valid: with 5..8 and
    // 20..25, doing 20..25 first leaves 5..8 where it was.
    for ((range, replacement) in replacements.sortedByDescending { it.first.startOffset }) {
      text.replace(range.startOffset, range.endOffset, replacement)
    }
    // The prefix is cut by its length alone, so it must start the text and stay untouched by the
    // replacements.
    producer.builder.appendSimple(text.substring(prefix?.length ?: 0), kind)
    return true
  }
}
