/*
 * Helpers for altering H2 views through their source text. One compares the old and new
 * definitions, and the other rewrites the target definition as a create or replace force statement
 * and emits it. The rewrite takes the target's source content, runs it through the dialect lexer,
 * patches the string and wraps it back as composite text.
 */
package com.intellij.database.dialects.h2.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.consume
import com.intellij.database.dialects.base.generator.producers.equalOrMissingProcessed
import com.intellij.database.dialects.base.generator.producers.skipSpaces
import com.intellij.database.dialects.base.generator.producers.trimQuery
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText
import com.intellij.sql.psi.SqlCommonKeywords

/**
 * Returns false only when a SQL language is available and the old and new source texts, compared
 * through trimQuery, are not accepted as equal or missing; otherwise it returns true.
 */
fun <T : BasicSourceAware> AlterProducer<T>.h2EqualOrMissingQuery(): Boolean {
  if (context.sqlLang != null &&
    !equalOrMissingProcessed(element.sourceText?.content?.text, to.sourceText?.content?.text, ::trimQuery)) {
    return false
  }
  return true
}

fun <T : BasicSourceAware> AlterProducer<T>.orReplaceForceScript() {
  newCoding {
    val src = getOrReplaceForceSrc()
    if (src != null) appendSimple(src) else error("missing source code")
  }
}

private fun <T : BasicSourceAware> AlterProducer<T>.getOrReplaceForceSrc(): CompositeText? {
  val src = to.sourceText?.content ?: return null
  // A null from the rewrite is passed on, and the rewritten text keeps the kind of the first
  // source fragment.
  return asOrReplaceForceScript(src.text)?.let { SimpleCompositeText(it, src.fragments.first().kind).content }
}

// Turns a "create ..." statement into "create or replace force ...", adding whichever keywords are missing
private fun ElementProducer<*>.asOrReplaceForceScript(script: CharSequence): CharSequence? {
  val lexer = context.sqlDef?.createLexer(null)?.also { it.start(script) } ?: return null
  skipSpaces(lexer)
  // A null token means empty input, which is rejected here too.
  if (lexer.tokenType != SqlCommonKeywords.SQL_CREATE) return null

  // The insertion point defaults to just after create, so create view v becomes create or replace
  // force view v.
  var pos = lexer.tokenEnd
  lexer.advance()

  val hasReplace = consume(lexer, SqlCommonKeywords.SQL_OR, SqlCommonKeywords.SQL_REPLACE)
  if (hasReplace) pos = lexer.tokenStart
  val hasForce = consume(lexer, SqlCommonKeywords.SQL_FORCE)

  if (hasReplace && hasForce) return script
  return StringBuilder().apply {
    append(script, 0, pos)
    if (!hasReplace) append(" or replace")
    if (!hasForce) append(" force")
    append(script, pos, script.length)
  }.toString()
}
