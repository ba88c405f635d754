/*
 * Hands the evaluation call's two outputs back through shared references, which the caller reads
 * after the statement has executed.
 */
package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.ResultsProducer
import java.util.concurrent.atomic.AtomicReference

/** Keeps the error DBMS_DEBUG.EXECUTE reported and the value it gave. */
internal class OraDebuggingSessionDoEvaluateExpressionClosure(
  private val error: AtomicReference<String?>,
  private val value: AtomicReference<String?>,
) : (ResultsProducer) -> Unit {
  override fun invoke(producer: ResultsProducer) {
    // Both references are set on every call, even when an error is reported, so the caller decides
    // which one to use.
    error.set(producer.getParameterValue(OraDebuggingSessionQueries.EvaluateScalarExpression.error))
    value.set(producer.getParameterValue(OraDebuggingSessionQueries.EvaluateScalarExpression.value))
  }
}
