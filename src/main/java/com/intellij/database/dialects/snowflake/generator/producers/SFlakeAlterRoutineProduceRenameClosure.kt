/*
 * Builds the statement that renames a routine: alter, the element's type, an optional if-exists
 * clause, the old qualified name, then rename to and the new name.
 */
package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext

internal class SFlakeAlterRoutineProduceRenameClosure(internal val routine: SFlakeAlterRoutine) : (ScriptingContext.NewCodingAdapter) -> Unit {
  override fun invoke(coding: ScriptingContext.NewCodingAdapter) {
    // Inside with(coding), the unary plus and plus operators append fragments to the adapter,
    // while this@SFlakeAlterRoutineProduceRenameClosure passes the closure itself rather than the
    // adapter.
    with(coding) {
      +"alter" + routine.element.getType() + routine.ifExists() + //name
        name(routine.fqFromName()) -
        SFlakeAlterRoutineProduceRenameClosure1x1(this@SFlakeAlterRoutineProduceRenameClosure) + "rename to" + //to
        name(routine.toNameScr())
    }
  }
}
