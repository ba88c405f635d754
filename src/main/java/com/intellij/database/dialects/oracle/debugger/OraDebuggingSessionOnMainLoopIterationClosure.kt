package com.intellij.database.dialects.oracle.debugger

/** Until the controller listens, the main loop's rounds go unheard. */
internal object OraDebuggingSessionOnMainLoopIterationClosure : (ProcessState) -> Unit {
  /**
   * The state is ignored.
   */
  override fun invoke(state: ProcessState) {
  }
}
