/*
 * Copies each out parameter of one graceful-loop call into its own shared reference, so the caller
 * can rebuild the paused state after the statement returns. The procedure definition is taken from
 * proc when the closure runs, because the out parameters are fields of that instance.
 */
package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.ResultsProducer
import java.util.concurrent.atomic.AtomicReference

/** Reads what one round of the graceful loop gave: the runtime info, the steps it took and whether it only ran out of time. */
internal class OraDebuggingSessionDoGracefulResumeClosure(
  private val resultCode: AtomicReference<Byte?>,
  private val proc: AtomicReference<OraDebuggingSessionQueries.GracefulResumeProc?>,
  private val reasonCode: AtomicReference<Byte?>,
  private val lineNr: AtomicReference<Int?>,
  private val breakpoint: AtomicReference<Int?>,
  private val stackDepth: AtomicReference<Int?>,
  private val namespaceCode: AtomicReference<Short?>,
  private val programSchema: AtomicReference<String?>,
  private val programName: AtomicReference<String?>,
  private val entryPointName: AtomicReference<String?>,
  private val isTerminated: AtomicReference<Boolean?>,
  private val isProcedure: AtomicReference<Boolean?>,
  private val stepsDone: AtomicReference<Int?>,
  private val coffeeBreak: AtomicReference<Boolean?>,
) : (ResultsProducer) -> Unit {
  override fun invoke(producer: ResultsProducer) {
    // proc must be set before the call runs; if it is not, the non-null assertion throws.
    val p = proc.get()!!
    // Missing codes fall back to the UNEXPECTED entries and missing numbers to 0, so the caller
    // always gets a value it can look up or compare.
    resultCode.set(producer.getParameterValue(p.result) ?: ApiResult.RESULT_UNEXPECTED.code)
    reasonCode.set(producer.getParameterValue(p.reason) ?: PauseReason.REASON_UNEXPECTED.code)
    lineNr.set(producer.getParameterValue(p.lineNr) ?: 0)
    breakpoint.set(producer.getParameterValue(p.breakpoint) ?: 0)
    stackDepth.set(producer.getParameterValue(p.stackDepth) ?: 0)
    namespaceCode.set(producer.getParameterValue(p.namespaceCode) ?: OraNamespace.NS_NONE.code)
    // The names and the two flags stay null when absent, and the caller has to handle that.
    programSchema.set(producer.getParameterValue(p.programSchema))
    programName.set(producer.getParameterValue(p.programName))
    entryPointName.set(producer.getParameterValue(p.entryPointName))
    isTerminated.set(producer.getParameterValue(p.terminated))
    isProcedure.set(producer.getParameterValue(p.isProcedure))
    stepsDone.set(producer.getParameterValue(p.stepsDone) ?: 0)
    coffeeBreak.set(producer.getParameterValue(p.coffeeBreak))
  }
}
