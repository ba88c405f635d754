package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.ResultsProducer

/** The backtrace's lines, the outermost frame first, as print_backtrace gives them. */
internal object OraDebuggingSessionRetrieveStackListingClosure : (ResultsProducer) -> List<String> {
  /**
   * Null lines are dropped, and a NULL listing gives an empty list.
   */
  override fun invoke(producer: ResultsProducer): List<String> =
    producer.getParameterValue(OraDebuggingSessionQueries.ObtainBacktraceProc.listing)?.filterNotNull() ?: emptyList()
}
