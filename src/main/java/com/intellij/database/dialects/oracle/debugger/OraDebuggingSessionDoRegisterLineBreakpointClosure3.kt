package com.intellij.database.dialects.oracle.debugger

/** Hands the registration's outcome to the breakpoint's handler. */
internal class OraDebuggingSessionDoRegisterLineBreakpointClosure3(private val handle: (ApiResult, Int) -> Unit) : (ApiResult, Int) -> Unit {
  override fun invoke(r: ApiResult, id: Int) {
    // Passes the result and id on unchanged.
    handle(r, id)
  }
}
