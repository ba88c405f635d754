package com.intellij.database.dialects.oracle.debugger

/** The breakpoint's old id is dropped whatever the server says. */
internal object OraDebuggingSessionDoRegisterLineBreakpointClosure2 : (ApiResult) -> Unit {
  /**
   * Does nothing with the result, whatever the server answered.
   */
  override fun invoke(r: ApiResult) {
  }
}
