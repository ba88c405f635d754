package com.intellij.database.dialects.oracle.debugger

/** Until the controller listens, stops go unshown. */
internal object OraDebuggingSessionOnEventInfoClosure : (List<OraPosition>, ProcessState) -> Unit {
  /**
   * Both arguments are ignored; it returns at once.
   */
  override fun invoke(stack: List<OraPosition>, state: ProcessState) {
  }
}
