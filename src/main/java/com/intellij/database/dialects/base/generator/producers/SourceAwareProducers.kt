/*
 * Generates SQL scripts for source-aware database objects from their stored source text, falling
 * back to a compact definition when the source is missing or compact output is requested.
 * extractContent and compactDefinition pick the text, and the source-or-compact helpers emit it
 * inside a sqlClause or coding block. Other helpers parse the source into a read-only SQL file to
 * revise parts of it. They also rewrite the leading CREATE keyword into ALTER or CREATE OR REPLACE
 * through the dialect lexer, and compare sources or data types. Lexer-based helpers need
 * context.sqlDef, which skipSpaces dereferences with !!.
 */
package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.getCreateStmt
import com.intellij.database.dialects.base.generator.sqlPsiFacade
import com.intellij.database.model.DataType
import com.intellij.database.model.ModelFun
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.script.CompositeText
import com.intellij.database.script.DbSrcMigrationUtils
import com.intellij.database.script.SimpleCompositeText
import com.intellij.database.script.generator.DelegateScriptingOptions
import com.intellij.database.script.generator.ScriptingOption
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.script.generator.dbms
import com.intellij.database.util.BasicPaths
import com.intellij.lexer.Lexer
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.dialects.SqlLanguageDialect
import com.intellij.sql.dialects.SqlLanguageDialectEx
import com.intellij.sql.dialects.SqlTypeSystemBase
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlCreateViewStatement
import com.intellij.sql.psi.SqlFile
import com.intellij.sql.psi.SqlPsiFacade
import com.intellij.sql.psi.SqlStatement
import com.intellij.util.containers.JBIterable

val DEFINITION_FLAG_ID: BasicMetaPropertyId<*> = BasicMetaPropertyId.fake<Boolean>("DEFINITION")
/**
 * When this option reads true, compactDefinition returns null before looking at the element, so
 * callers get no compact fallback.
 */
private val IGNORE_COMPACT: ScriptingOption<Boolean> = ScriptingOption<Boolean>(
  -1, Boolean::class, "", ModelFun.ALL_DBS, emptySet(), emptyList(), false,
  SourceAwareProducersSpecialInlinedInternalOptionClosure, null
)

/**
 * With no source text this emits one error coding naming the element's path and stops; otherwise
 * every group of fragments becomes its own coding block.
 */
fun ElementProducer<*>.generateSourceAwareUsingSources(element: BasicSourceAware) {
  val st = element.sourceText
  if (st == null) {
    newCoding {
      val path = BasicPaths.of(element)
      error("No source code for ${path.displayName}")
    }
    return
  }
  // one statement per group of fragments between SQL delimiters
  val statements = JBIterable.from(st.fragments)
    .split(JBIterable.Split.OFF, SourceAwareProducersGenerateSourceAwareUsingSourcesStatementsClosure)
  for (statementFragments in statements) {
    coding {
      statementFragments.forEach { p -> builder.append(p) }
    }
  }
}

/**
 * Tries the real source first, then the compact definition, and emits an error in the clause only
 * when both are null; in compact mode extractContent yields null, so the compact text is used.
 */
fun ElementProducer<*>.sourceOrCompact(e: BasicSourceAware?) {
  sqlClause {
    val content = extractContent(e)
    when {
      content != null -> appendSimple(content)
      else -> {
        val it = compactDefinition(e)
        when {
          it != null -> appendSimple(it)
          else -> error("missing source code")
        }
      }
    }
  }
}

/**
 * Same order as sourceOrCompact, but a missing source is handed to els with the compact
 * definition, which may be null; els is crossinline because it runs inside the sqlClause lambda.
 */
inline fun ElementProducer<*>.sourceOr(e: BasicSourceAware?, crossinline els: ScriptingContext.NewCodingAdapter.(CompositeText?) -> Unit) {
  sqlClause {
    val content = extractContent(e)
    when {
      content != null -> appendSimple(content)
      else -> els(compactDefinition(e))
    }
  }
}

/**
 * Returns null when USE_COMPACT_DEFINITION is set, or when the element, its source text or its
 * content is missing.
 */
fun ElementProducer<*>.extractContent(e: BasicSourceAware?): CompositeText? {
  return when {
    options.get(ScriptingOptionStatic.USE_COMPACT_DEFINITION) -> null
    else -> e?.sourceText?.content
  }
}

fun ElementProducer<*>.extractContentOrCompact(e: BasicSourceAware?): CompositeText? =
  extractContent(e) ?: compactDefinition(e)

/**
 * Checks in order: the IGNORE_COMPACT option, a null element, missing source, then an explicit
 * COMPACT_DEFINITION fragment, which wins over searching the source. Only without such a fragment
 * is a range looked up and cut from the full source text; no range gives null.
 */
fun ElementProducer<*>.compactDefinition(e: BasicSourceAware?): CompositeText? {
  if (options.get(IGNORE_COMPACT)) return null
  if (e == null) return null
  val src = e.sourceText ?: return null
  val fragment = src.fragments.firstOrNull { it.kind == CompositeText.Kind.COMPACT_DEFINITION }
  if (fragment != null) return SimpleCompositeText(fragment.text, CompositeText.Kind.COMPACT_DEFINITION)
  val rg = DbSrcMigrationUtils.findCompactDefinitionRange(context.project, context.task.dbms, BasicPaths.of(e), src,
                                                          SourceAwareProducersCompactDefinitionRgClosure(this, e))
  return rg?.let { SimpleCompositeText(it.subSequence(src.text), CompositeText.Kind.COMPACT_DEFINITION) }
}

/**
 * Replaces everything before the first case-insensitive match of keyword with the replacement plus
 * a space, keeping the keyword itself. For example, "CREATE VIEW v AS ..." with keyword "view" and
 * replacement "create or replace" matches uppercase "V", so it becomes "CREATE OR REPLACE VIEW v
 * AS ...". The match is purely textual. When it is absent, the source is emitted unchanged.
 */
inline fun ScriptingContext.NewCodingAdapter.sourceWithReplaceOr(
  producer: ElementProducer<out BasicSourceAware>,
  keyword: String,
  replacement: String = producer.createOrReplace(),
  els: ScriptingContext.NewCodingAdapter.(CompositeText?) -> Unit
) {
  val source = when {
    producer.options.get(ScriptingOptionStatic.USE_COMPACT_DEFINITION) -> null
    else -> producer.element.sourceText?.content
  }
  when {
    source != null -> {
      var text: CharSequence = source.text
      val index = text.indexOf(keyword, ignoreCase = true)
      if (index >= 0) {
        val charAt = text[index]
        val head = when {
          Character.isUpperCase(charAt) -> StringUtil.toUpperCase(replacement)
          else -> replacement
        }
        text = text.replaceRange(0, index, "$head ")
      }
      // The output keeps the kind of the first content fragment, so content must have at least one
      // fragment.
      appendSimple(text, source.fragments.first().kind, null)
    }
    else -> els(producer.compactDefinition(producer.element))
  }
}

/**
 * Parses the content, with prefix glued directly in front, as a read-only file in the given
 * dialect and lets a Reviser run processor on its CREATE statement. It returns false when there is
 * no source, no content or no CREATE statement.
 */
fun <T : BasicSourceAware> withReplacedParts(
  language: SqlLanguageDialect,
  producer: CreateProducer<T>,
  prefix: String? = null,
  processor: Reviser<T>.(SqlCreateStatement) -> Boolean
): Boolean {
  val sourceText = producer.element.sourceText ?: return false
  val content = sourceText.content ?: return false
  val text = content.text
  val facade = producer.sqlPsiFacade()
  val sequence = when {
    prefix != null -> "$prefix$text"
    else -> text
  }
  val file = facade.createROFile(language, sequence)
  val createStmt = getCreateStmt(file) ?: return false
  return Reviser(createStmt, producer, content.fragments.first().kind, prefix).generate(processor)
}

fun <T : BasicSourceAware> CreateProducer<T>.simpleReviseName(prefix: String? = null): CompositeText? =
  reviseSource(prefix, SourceAwareProducersSimpleReviseNameClosure)

/**
 * The builder is cleared before revising and again after building, so the revised text is only
 * returned and not left in this producer's output. The result is null without an SQL language or
 * when revising fails.
 */
fun <T : BasicSourceAware> CreateProducer<T>.reviseSource(prefix: String? = null, processor: Reviser<T>.(SqlCreateStatement) -> Boolean): CompositeText? {
  val sqlLang = context.helper.sqlLang ?: return null
  builder.clearAll()
  var res: CompositeText? = null
  newCoding {
    if (withReplacedParts(sqlLang, this@reviseSource, prefix, processor)) {
      res = builder.build()
    }
    builder.clearAll()
  }
  return res
}

/**
 * Returns true when either side is missing; only two present texts are compared, so (null, "x")
 * counts as equal.
 */
fun equalOrNull(a: CompositeText?, b: CompositeText?): Boolean {
  val t1 = a?.text
  val t2 = b?.text
  return t1 == null || t2 == null || StringUtil.equals(t1, t2)
}

fun equalOrMissingContent(a: CompositeText?, b: CompositeText?): Boolean = equalOrNull(a?.content, b?.content)

/**
 * Missing input on either side, or no SQL language, counts as equal. Otherwise both texts are
 * parsed and reduced by trimmer, and the reduced texts are compared.
 */
fun ElementProducer<*>.equalOrMissingProcessed(a: CharSequence?, b: CharSequence?, trimmer: (SqlFile) -> CharSequence): Boolean {
  return when {
    a == null || b == null -> true
    context.sqlLang == null -> true
    else -> {
      val facade = sqlPsiFacade()
      val pa = trimSource(facade, a, trimmer)
      val pb = trimSource(facade, b, trimmer)
      pa == pb
    }
  }
}

/**
 * Requires context.sqlLang to be non-null; equalOrMissingProcessed checks this before calling.
 */
fun ElementProducer<*>.trimSource(facade: SqlPsiFacade, a: CharSequence, trimmer: (SqlFile) -> CharSequence): CharSequence {
  val file = facade.createROFile(context.sqlLang!!, a)
  return trimmer(file)
}

/**
 * Cuts out only the name element, so "create view v1 as select 1" becomes "create view  as select
 * 1" and definitions that differ only by name compare equal; without a name the whole text is
 * kept.
 */
fun trimName(file: SqlFile): String {
  val createStmt = getCreateStmt(file)
  val name = createStmt?.nameElement ?: return file.text
  return buildString {
    append(file.text, 0, name.textRange.startOffset)
    append(file.text, name.textRange.endOffset, file.textLength)
  }
}

/**
 * For a view this keeps just its query expression; any other statement, or a view without a query,
 * keeps the whole file text.
 */
fun trimQuery(file: SqlFile): String {
  val statement = getCreateStmt(file)
  if (statement is SqlCreateViewStatement) {
    val queryExpression = statement.queryExpression
    return queryExpression?.text ?: file.text
  }
  return file.text
}

/**
 * Keeps the text of the first direct child statement of the CREATE statement, such as a routine
 * body, and falls back to the whole file text.
 */
fun trimBody(file: SqlFile): String {
  val statement = getCreateStmt(file)?.let { PsiTreeUtil.getChildOfType(it, SqlStatement::class.java) }
  return statement?.text ?: file.text
}

/**
 * Two nulls are equal and one null is not. Non-null types match if they are equal, script to the
 * same text ignoring case, or normalize to the same specification. The last check is only tried
 * when the language is a SqlLanguageDialectEx.
 */
fun areEqual(t1: DataType?, t2: DataType?, context: ScriptingContext): Boolean {
  if (t1 == null || t2 == null) {
    if (t1 != t2) return false
    return true
  }
  else {
    if (t1 != t2 && !scriptedTheSame(t1, t2, context)) {
      val sqlLang = context.sqlLang ?: return false
      if (!areEqualNormalized(t1, t2, sqlLang as? SqlLanguageDialectEx ?: return false)) return false
    }
    return true
  }
}

/**
 * Both types are scripted against one schema, the first non-null of the two, so a schema present
 * on only one of them does not alone make the texts differ.
 */
private fun scriptedTheSame(t1: DataType, t2: DataType, context: ScriptingContext): Boolean {
  val typesSchema = t1.schemaName ?: t2.schemaName
  val sc1 = context.helper.script(t1, context, typesSchema)
  val sc2 = context.helper.script(t2, context, typesSchema)
  return sc1.equals(sc2, ignoreCase = true)
}

/**
 * Compares the normalized specifications from the dialect's type system.
 */
private fun areEqualNormalized(t1: DataType?, t2: DataType?, lang: SqlLanguageDialectEx): Boolean {
  if (t1 == null || t2 == null) {
    if (t1 != t2) return false
    return true
  }
  else {
    val typeSystem: SqlTypeSystemBase = lang.typeSystem
    if (t1 != t2 && typeSystem.normalizeType(t1).specification != typeSystem.normalizeType(t2).specification) {
      return false
    }
    return true
  }
}

fun <T : BasicSourceAware> AlterProducer<T>.alterScript() {
  newCoding {
    val src = getAlterSrc()
    if (src != null) {
      appendSimple(src)
    }
    else {
      error("missing source code")
    }
  }
}

private fun <T : BasicSourceAware> AlterProducer<T>.getAlterSrc(): CompositeText? {
  return getAlterSrc(to, forceCompactSource())
}

/**
 * Without content, or when compact output is forced or enabled, a separate producer renders the
 * element in compact mode into a fresh ScriptingContext, and its first script entry is used. This
 * leaves the current script untouched. The chosen text is then turned into an ALTER form, and the
 * result is null if that is impossible.
 */
fun <T : BasicSourceAware> ElementProducer<*>.getAlterSrc(e: T, forceCompactSource: Boolean): CompositeText? {
  val content = e.sourceText?.content
  val src = (if (content == null || forceCompactSource || options.get(ScriptingOptionStatic.USE_COMPACT_DEFINITION)) {
    val ctx = ScriptingContext(context.project, context.task, context.helper)
    val p = context.helper.createProducer(ctx, e)
    p.options = DelegateScriptingOptions(p.options).also {
      it.set(ScriptingOptionStatic.USE_COMPACT_DEFINITION, true)
    }
    p.produce()
    ctx.script.firstOrNull()
  }
  else {
    content
  }) ?: return null
  val sequence = asAlterScript(src.text) ?: return null
  return SimpleCompositeText(sequence, src.fragments.first().kind)
}

/**
 * Leading comments and whitespace are skipped but kept in the output. A script already starting
 * with ALTER is returned as is, and any other first keyword than CREATE gives null. CREATE, or
 * CREATE OR ALTER as a whole span, is replaced, so "CREATE OR ALTER PROCEDURE p" becomes "alter
 * PROCEDURE p".
 */
private fun ElementProducer<*>.asAlterScript(script: CharSequence): CharSequence? {
  val sqlDef = context.sqlDef ?: return null
  val lex = sqlDef.createLexer(null) ?: return null
  lex.start(script)
  skipSpaces(lex)
  lex.tokenType?.let {
    if (it == SqlCommonKeywords.SQL_ALTER) return script
    if (it != SqlCommonKeywords.SQL_CREATE) return null
  }
  val s = lex.tokenStart
  var e = lex.tokenEnd
  lex.advance()
  skipSpaces(lex)
  if (lex.tokenType == SqlCommonKeywords.SQL_OR) {
    lex.advance()
    skipSpaces(lex)
    if (lex.tokenType == SqlCommonKeywords.SQL_ALTER) {
      e = lex.tokenEnd
    }
  }
  return buildString {
    append(script, 0, s).append("alter").append(script, e, script.length)
  }
}

/**
 * Without source text the create-or-replace script is produced by produceCreateOrReplace;
 * otherwise the source is rewritten and an error is emitted if it does not start with CREATE.
 */
fun <T : BasicSourceAware> AlterProducer<T>.orReplaceScript() {
  val src = to.sourceText?.content
  if (src == null) {
    produceCreateOrReplace(false)
  }
  else {
    newCoding {
      val src = getOrReplaceSrc(src)
      if (src != null) {
        appendSimple(src)
      }
      else {
        error("missing source code")
      }
    }
  }
}

private fun ElementProducer<*>.getOrReplaceSrc(src: CompositeText): CompositeText? {
  val sequence = asOrReplaceScript(src.text) ?: return null
  return SimpleCompositeText(sequence, src.fragments.first().kind)
}

/**
 * Inserts " or replace" right after CREATE, so "create view v" becomes "create or replace view v".
 * A script already reading CREATE OR REPLACE is returned unchanged.
 */
private fun ElementProducer<*>.asOrReplaceScript(script: CharSequence): CharSequence? {
  val sqlDef = context.sqlDef ?: return null
  val lex = sqlDef.createLexer(null) ?: return null
  lex.start(script)
  skipSpaces(lex)
  lex.tokenType?.let {
    if (it != SqlCommonKeywords.SQL_CREATE) return null
  }
  val e = lex.tokenEnd
  lex.advance()
  if (consume(lex, SqlCommonKeywords.SQL_OR, SqlCommonKeywords.SQL_REPLACE)) return script
  return buildString {
    append(script, 0, e).append(" or replace").append(script, e, script.length)
  }
}

/**
 * Matches the tokens in order, skipping whitespace and comments before each. It returns false at
 * the first mismatch and leaves the lexer on that token, and an empty items list gives true.
 */
fun ElementProducer<*>.consume(lex: Lexer, vararg items: IElementType): Boolean {
  for (item in items) {
    skipSpaces(lex)
    if (lex.tokenType != item) return false
    lex.advance()
  }
  return true
}

/**
 * Advances until the current token is neither a comment nor whitespace in the dialect definition;
 * context.sqlDef must be non-null.
 */
fun ElementProducer<*>.skipSpaces(lex: Lexer) {
  val sqlDef = context.sqlDef!!
  var type = lex.tokenType
  while (type in sqlDef.commentTokens || type in sqlDef.whitespaceTokens) {
    lex.advance()
    type = lex.tokenType
  }
}

fun <T> Iterator<T>.nextOrNull(): T? = if (hasNext()) next() else null
