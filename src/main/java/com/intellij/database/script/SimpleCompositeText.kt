/*
 * Holds one fragment of the given kind, so text reads that fragment directly instead of joining a
 * list.
 */
package com.intellij.database.script

/** A composite text of one fragment. */
class SimpleCompositeText(text: CharSequence, kind: CompositeText.Kind) : CompositeText {
  override val fragments: List<CompositeText.Fragment> = listOf(CompositeText.Fragment(text, kind))

  override val text: CharSequence get() = fragments[0].text

  override fun toString(): String = text.toString()
}
