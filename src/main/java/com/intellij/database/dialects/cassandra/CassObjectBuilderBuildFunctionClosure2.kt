package com.intellij.database.dialects.cassandra

import com.intellij.database.script.CompositeText
import java.util.concurrent.atomic.AtomicReference

/** A function's source: the body text that the walk over CREATE FUNCTION found, or null without one. */
internal class CassObjectBuilderBuildFunctionClosure2(private val sourceText: AtomicReference<CompositeText?>) : () -> CompositeText? {
  /**
   * Read when called rather than when built, so a body found after the closure was made is still
   * returned.
   */
  override fun invoke(): CompositeText? = sourceText.get()
}
