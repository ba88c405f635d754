package com.intellij.database.dialects.oracle.debugger

/** Until the controller listens, state transitions go unheard. */
internal object OraDebuggingSessionOnStateTransitionClosure : (ProcessState, ProcessState) -> Unit {
  /**
   * Both states are ignored.
   */
  override fun invoke(oldState: ProcessState, newState: ProcessState) {
  }
}
