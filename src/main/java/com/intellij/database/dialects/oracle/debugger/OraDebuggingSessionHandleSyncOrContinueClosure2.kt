/*
 * Copies each out parameter of a synchronize-like call into its own holder, setting each holder
 * exactly once, so the holders can be read after the producer is done. Six values get a fallback
 * when the producer gives none, and the rest are stored as returned.
 */
package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.ResultsProducer
import java.util.concurrent.atomic.AtomicReference

/**
 * Reads the runtime info a synchronize, continue or step-out call gave into the holders; a value
 * the call left NULL keeps the holder's default only where the parameter has one.
 */
internal class OraDebuggingSessionHandleSyncOrContinueClosure2(
  private val resultCode: AtomicReference<Byte?>,
  private val proc: OraDebuggingSessionQueries.SyncLikeProc,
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
) : (ResultsProducer) -> Unit {
  override fun invoke(producer: ResultsProducer) {
    val p = proc
    // A missing result or reason code becomes the matching UNEXPECTED code, so these two holders
    // never end up null.
    resultCode.set(producer.getParameterValue(p.result) ?: ApiResult.RESULT_UNEXPECTED.code)
    reasonCode.set(producer.getParameterValue(p.reason) ?: PauseReason.REASON_UNEXPECTED.code)
    // A missing line number, breakpoint id or stack depth becomes 0.
    lineNr.set(producer.getParameterValue(p.lineNr) ?: 0)
    breakpoint.set(producer.getParameterValue(p.breakpoint) ?: 0)
    stackDepth.set(producer.getParameterValue(p.stackDepth) ?: 0)
    // A missing namespace code becomes the code of NS_NONE, which is 255.
    namespaceCode.set(producer.getParameterValue(p.namespaceCode) ?: OraNamespace.NS_NONE.code)
    // The schema, program and entry point names and the two flags get no fallback here.
    programSchema.set(producer.getParameterValue(p.programSchema))
    programName.set(producer.getParameterValue(p.programName))
    entryPointName.set(producer.getParameterValue(p.entryPointName))
    isTerminated.set(producer.getParameterValue(p.terminated))
    isProcedure.set(producer.getParameterValue(p.isProcedure))
  }
}
