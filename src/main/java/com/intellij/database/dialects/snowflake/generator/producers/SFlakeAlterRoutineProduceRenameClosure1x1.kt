/*
 * When invoked, returns the signature of the routine's old element, read through the rename
 * closure.
 */
package com.intellij.database.dialects.snowflake.generator.producers

internal class SFlakeAlterRoutineProduceRenameClosure1x1(
  private val closure: SFlakeAlterRoutineProduceRenameClosure
) : () -> Any? {
  override fun invoke(): Any? {
    return closure.routine.sig(closure.routine.element)
  }
}
