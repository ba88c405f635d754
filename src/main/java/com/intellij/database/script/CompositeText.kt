package com.intellij.database.script

import com.intellij.openapi.util.TextRange

/**
 * A text made of consecutive fragments, each of one kind: the source of an object as the server or
 * a file gave it, the compact definition found in it, comments and plain text that a script
 * generator wrote. [text] is all fragments one after another.
 */
interface CompositeText {
  val fragments: List<Fragment>

  val text: CharSequence
    get() = fragments.joinToString("") { it.text }

  /**
   * The source part alone (the original or decompiled fragments, comments and compact definitions
   * left out); this text itself when it is all source, null when it holds none.
   */
  val content: CompositeText?
    get() {
      // Recomputed on every read.
      val source = fragments.filter { it.kind.isContent }
      return when {
        // No source fragment at all gives null, not an empty text.
        source.isEmpty() -> null
        // All source gives this same object back.
        source.size == fragments.size -> this
        else -> FragmentedText(source)
      }
    }

  /** The range of [text] from the start of the first source fragment to the end of the last. */
  fun getContentRange(): TextRange? {
    // Example: comment of 5 chars, original of 8, comment of 3 gives 5..13; a comment between two
    // source fragments falls inside the range.
    var offset = 0
    var start = -1
    var end = -1
    for (fragment in fragments) {
      val next = offset + fragment.text.length
      if (fragment.kind.isContent) {
        if (start < 0) start = offset
        end = next
      }
      offset = next
    }
    return if (start < 0) null else TextRange(start, end)
  }

  /**
   * Plain text counts as source; only compact definitions and comments don't.
   */
  enum class Kind(val isContent: Boolean) {
    ORIGINAL_TEXT(true),
    DECOMPILED_TEXT(true),
    COMPACT_DEFINITION(false),
    PLAIN_TEXT(true),
    COMMENT(false),
  }

  /** A piece of the text; [error] tells what went wrong where the piece stands for a failure. */
  class Fragment(val text: CharSequence, val kind: Kind, val error: String? = null) {
    override fun toString(): String = text.toString()
  }

  private class FragmentedText(override val fragments: List<Fragment>) : CompositeText {
    override fun toString(): String = text.toString()
  }

  companion object {
    /** A text of the given fragments, in their order. */
    fun of(fragments: List<Fragment>): CompositeText = FragmentedText(fragments.toList())
  }
}
