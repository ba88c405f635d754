package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.ResultsProducer
import java.util.concurrent.atomic.AtomicReference

/** Keeps the session's status; null when V$SESSION has no such session. */
internal class OraDebuggingSessionCheckSessionActivityClosure(private val status: AtomicReference<String?>) : (ResultsProducer) -> Unit {
  override fun invoke(producer: ResultsProducer) {
    // Each call overwrites the reference; the caller reads it once the call is done.
    status.set(producer.getParameterValue(OraDebuggingSessionQueries.CheckSessionActivityProc.status))
  }
}
