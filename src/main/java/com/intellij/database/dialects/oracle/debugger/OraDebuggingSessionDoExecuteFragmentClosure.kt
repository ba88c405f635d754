/*
 * Passes the fragment call's error output back through a shared reference, which the caller reads
 * after the call.
 */
package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.ResultsProducer
import java.util.concurrent.atomic.AtomicReference

/** Keeps the error DBMS_DEBUG.EXECUTE reported, if any. */
internal class OraDebuggingSessionDoExecuteFragmentClosure(private val error: AtomicReference<String?>) : (ResultsProducer) -> Unit {
  override fun invoke(producer: ResultsProducer) {
    // Only this out parameter is read, and nothing else from the call's results is kept here.
    error.set(producer.getParameterValue(OraDebuggingSessionQueries.ExecuteFragmentStatement.error))
  }
}
