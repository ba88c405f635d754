package com.intellij.database.script.generator

import com.intellij.database.script.CompositeText

/**
 * Collects the text of one statement as fragments, keeping the indentation of the lines it starts.
 */
class CodeTextBuilder {
  /**
   * The text is a StringBuilder so that merging and suffix insertion edit it in place.
   */
  private class Piece(val text: StringBuilder, val kind: CompositeText.Kind, val error: String?)

  private val pieces = ArrayList<Piece>()
  /**
   * Always the concatenation of all pieces; every append and insert updates both.
   */
  private val all = StringBuilder()
  private var indentation = 0

  /** The text written so far. */
  val text: CharSequence get() = all
  val length: Int get() = all.length
  val fragments: List<CompositeText.Fragment> get() = pieces.map { CompositeText.Fragment(it.text.toString(), it.kind, it.error) }

  val currentIndentationState: Int get() = indentation

  fun isNotEmpty(): Boolean = all.isNotEmpty()

  fun indent() {
    indentation++
  }

  fun unindent() {
    // Indentation never drops below zero.
    if (indentation > 0) indentation--
  }

  fun returnToIndentation(state: Int) {
    indentation = state
  }

  fun appendIndent() {
    // Four spaces per level: level 2 writes 8 spaces.
    if (indentation > 0) appendSimple(INDENT.repeat(indentation))
  }

  /** Appends the text as it is; a piece of the same kind without error goes on with the last one. */
  fun appendSimple(text: CharSequence, kind: CompositeText.Kind = CompositeText.Kind.PLAIN_TEXT, error: String? = null) {
    // Empty text is dropped, but an empty piece with an error is kept to mark the failure.
    if (text.isEmpty() && error == null) return
    val last = pieces.lastOrNull()
    // Pieces with an error never merge, so each error keeps its own fragment.
    if (last != null && last.kind == kind && last.error == null && error == null) last.text.append(text)
    else pieces.add(Piece(StringBuilder(text), kind, error))
    all.append(text)
  }

  /** Appends the text on the current line (indented when it starts one), then ends the line when [eoln]. */
  fun append(text: CharSequence, eoln: Boolean = true, error: String? = null) {
    // Indents only where a line starts.
    if (all.isEmpty() || all.last() == '\n') appendIndent()
    appendSimple(text, CompositeText.Kind.PLAIN_TEXT, error)
    if (eoln) appendSimple("\n")
  }

  fun append(fragment: CompositeText.Fragment) {
    appendSimple(fragment.text, fragment.kind, fragment.error)
  }

  /** Appends the words, one space apart, on the current line. */
  fun phrase(first: String?, vararg words: String?) {
    append(com.intellij.database.script.generator.phrase(first, *words), eoln = false)
  }

  fun ensureEoln() {
    if (all.isNotEmpty() && all.last() != '\n') appendSimple("\n")
  }

  fun ensureBlankLine() {
    if (all.isEmpty()) return
    ensureEoln()
    // After ensureEoln the text ends with a line break; one more makes the blank line. An empty
    // builder gets nothing.
    if (!all.endsWith("\n\n")) appendSimple("\n")
  }

  /** Whether the code, its trailing spaces, line breaks and comments left out, ends with [s]. */
  fun endsWithIgnoreSpace(s: String): Boolean {
    // Comment pieces and pieces of white space alone are passed over.
    val code = pieces.lastOrNull { it.kind != CompositeText.Kind.COMMENT && it.text.isNotBlank() } ?: return false
    return code.text.trimEnd().endsWith(s)
  }

  /**
   * Puts [suffix] after the last character of code that isn't white space, so that comment lines
   * after it don't take it.
   */
  fun addSuffixToTheLastLine(suffix: String) {
    // Walks the pieces from the end, keeping the start offset of each in all. Example: "select
    // 1\n" then comment "-- c\n" with ";" gives "select 1;\n-- c\n".
    var offset = all.length
    for (i in pieces.indices.reversed()) {
      val piece = pieces[i]
      offset -= piece.text.length
      if (piece.kind == CompositeText.Kind.COMMENT) continue
      val at = piece.text.trimEnd().length
      if (at == 0) continue
      piece.text.insert(at, suffix)
      // Inserting into both the piece and all keeps them in step.
      all.insert(offset + at, suffix)
      return
    }
    // Where there is no code at all, the suffix goes at the end.
    appendSimple(suffix)
  }

  fun build(): CompositeText = CompositeText.of(fragments)

  fun clearAll() {
    pieces.clear()
    all.setLength(0)
    // Indentation is reset too, so a reused builder starts at level 0.
    indentation = 0
  }

  override fun toString(): String = all.toString()

  private companion object {
    const val INDENT = "    "
  }
}

/**
 * The words, nulls and blank ones left out, joined by single spaces; a word's own leading and
 * trailing spaces don't double them.
 */
fun phrase(vararg words: String?): String =
  words.asSequence().filterNotNull().map { it.trim() }.filter { it.isNotEmpty() }.joinToString(" ")
