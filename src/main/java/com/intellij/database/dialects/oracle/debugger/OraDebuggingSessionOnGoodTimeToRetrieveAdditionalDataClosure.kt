package com.intellij.database.dialects.oracle.debugger

/** Until the controller listens, no more data is read at a stop. */
internal object OraDebuggingSessionOnGoodTimeToRetrieveAdditionalDataClosure : () -> Unit {
  /**
   * Returns at once; nothing is read.
   */
  override fun invoke() {
  }
}
