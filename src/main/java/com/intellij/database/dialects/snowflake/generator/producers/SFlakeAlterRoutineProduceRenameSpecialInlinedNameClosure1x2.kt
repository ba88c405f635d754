/*
 * When invoked, writes the given name through the coding adapter. If the name is null, it writes a
 * placeholder that carries an unknown-name error in its place.
 */
package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext

class SFlakeAlterRoutineProduceRenameSpecialInlinedNameClosure1x2(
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
