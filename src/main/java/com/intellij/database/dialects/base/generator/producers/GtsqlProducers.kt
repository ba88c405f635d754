package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.model.basic.BasicSourceAware

/** A leading `create` (or `create or alter`), after white space and comments. */
private val CREATE_HEAD = Regex("^((?:\\s|--[^\\n]*(?:\\n|$)|/\\*[\\s\\S]*?\\*/)*)create(?:\\s+or\\s+alter)?(?=\\s)", RegexOption.IGNORE_CASE)
/**
 * A text that already starts with alter, after any white space and comments, is used as it is.
 */
private val ALTER_HEAD = Regex("^(?:\\s|--[^\\n]*(?:\\n|$)|/\\*[\\s\\S]*?\\*/)*alter\\s", RegexOption.IGNORE_CASE)

/** The target's source as an alter statement: its `create` (or `create or alter`) written `alter`. */
fun <T : BasicSourceAware> alterScript(producer: AlterProducer<T>) {
  producer.newCoding {
    val source = producer.to.sourceText
    val src = source?.content ?: source
    val text = src?.text?.let { t ->
      if (ALTER_HEAD.containsMatchIn(t)) t
      else CREATE_HEAD.find(t)?.let { m -> t.replaceRange(m.range, m.groupValues[1] + "alter") }
    }
    if (src == null || text == null) error("missing source code") else appendSimple(text, src.fragments.first().kind)
  }
}
