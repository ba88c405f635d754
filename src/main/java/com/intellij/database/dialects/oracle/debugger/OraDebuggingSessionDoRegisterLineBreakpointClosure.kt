package com.intellij.database.dialects.oracle.debugger

/**
 * Takes the server's answer to setting the breakpoint into it: set (with its id), or why not;
 * then the command is done.
 */
internal class OraDebuggingSessionDoRegisterLineBreakpointClosure(
  private val session: OraDebuggingSession,
  private val bp: OraRealLineBreakpoint,
  private val command: RegisterBreakpointCommand,
) : (ApiResult, Int) -> Unit {
  override fun invoke(r: ApiResult, id: Int) {
    if (r == ApiResult.RESULT_OK) {
      bp.id = id
      bp.isActive = true
      bp.isAppropriate = true
      bp.problem = null
      session.trace("Set breakpoint $bp")
    }
    else {
      bp.id = 0
      bp.isActive = false
      // Only a wrong line or a missing object marks the breakpoint as one that can't be set; any
      // other failure leaves it appropriate.
      bp.isAppropriate = r != ApiResult.RESULT_ILLEGAL_LINE && r != ApiResult.RESULT_NO_SUCH_OBJECT
      bp.problem = r.name
      session.trace("Set breakpoint at ${bp.position}: ${r.name}")
    }
    // Runs on both outcomes, so the command completes even when setting fails.
    command.handled()
  }
}
