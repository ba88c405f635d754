/*
 * Copies the out parameters of the script-line breakpoint block into two holders owned by the
 * caller.
 */
package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.ResultsProducer
import java.util.concurrent.atomic.AtomicReference

/** Reads set_breakpoint's result and the id of a script line's breakpoint. */
internal class OraDebuggingSessionRegisterLineBreakpointClosure(
  private val rc: AtomicReference<Byte?>,
  private val id: AtomicReference<Int?>,
) : (ResultsProducer) -> Unit {
  override fun invoke(producer: ResultsProducer) {
    // The result byte is stored as returned, with no fallback.
    rc.set(producer.getParameterValue(OraDebuggingSessionQueries.RegisterScriptLineBreakpointBlock.result))
    // A missing id becomes 0, the id a breakpoint holds while the server has given it none.
    id.set(producer.getParameterValue(OraDebuggingSessionQueries.RegisterScriptLineBreakpointBlock.id) ?: 0)
  }
}
