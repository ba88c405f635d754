/*
 * When invoked, appends the given name text through the coding adapter. If the text is null, it
 * appends a placeholder marked with an unknown-name error instead.
 */
package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext

class SFlakeAlterRoutineProduceRenameSpecialInlinedNameClosure1x1(
  private val adapter: ScriptingContext.NewCodingAdapter,
  private val text: String?
) : () -> Unit {
  override fun invoke() {
    if (text != null) {
      adapter.appendSimple(text)
    }
    else {
      // placeholder for a missing name
      adapter.appendSimple("???", error = "unknown name")
    }
  }
}
