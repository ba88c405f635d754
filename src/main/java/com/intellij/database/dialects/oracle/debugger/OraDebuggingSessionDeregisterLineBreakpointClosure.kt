/*
 * Stores the result code of the breakpoint-removal block in the shared reference; the caller reads
 * it once the call has run.
 */
package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.ResultsProducer
import java.util.concurrent.atomic.AtomicReference

/** Reads delete_breakpoint's result. */
internal class OraDebuggingSessionDeregisterLineBreakpointClosure(private val rc: AtomicReference<Byte?>) : (ResultsProducer) -> Unit {
  override fun invoke(producer: ResultsProducer) {
    // A null out value stays null rather than being turned into a code.
    rc.set(producer.getParameterValue(OraDebuggingSessionQueries.DeregisterLineBreakpointBlock.result)?.toByte())
  }
}
