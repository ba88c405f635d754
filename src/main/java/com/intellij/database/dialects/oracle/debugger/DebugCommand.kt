package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.debugger.SqlVariable

/** A command the controller gives the debugging session. */
sealed class DebugCommand {
  /**
   * Prints only the class name, so fields never show.
   */
  override fun toString(): String = javaClass.simpleName
}

/** Done between the target's steps, at once, while the target keeps its place. */
sealed class DebugImmediateCommand : DebugCommand()

/** Moves the target on; the session takes one at a time. */
sealed class DebugContinuationCommand : DebugCommand()

/** Only wakes the main loop up to serve the immediate commands. */
object IterateImmediateCommand : DebugContinuationCommand()

/** Asks a running target to stop at its next line. */
object PauseCommand : DebugContinuationCommand()

/** One DBMS_DEBUG continue with these break flags. */
sealed class DebugNativeResumingCommand(val breakFlags: Short) : DebugContinuationCommand()

/** DBMS_DEBUG break flags. */
internal object BreakFlags {
  /**
   * The flags are bits combined with or.
   */
  const val EXCEPTION = 2
  const val ANY_CALL = 12
  const val NEXT_LINE = 32
  const val ABORT_EXECUTION = 8192
}

/**
 * Adds ANY_CALL to the step-over flags, so the step also stops on entering a call.
 */
object StepIntoCommand : DebugNativeResumingCommand((BreakFlags.NEXT_LINE or BreakFlags.ANY_CALL or BreakFlags.EXCEPTION).toShort())

object StepOverCommand : DebugNativeResumingCommand((BreakFlags.NEXT_LINE or BreakFlags.EXCEPTION).toShort())

/** Runs until the frame at this depth returns. */
class StepOutCommand(val depth: Int) : DebugNativeResumingCommand((BreakFlags.NEXT_LINE or BreakFlags.EXCEPTION).toShort())

/** Runs to the next breakpoint. */
object ResumeCommand : DebugNativeResumingCommand(BreakFlags.EXCEPTION.toShort())

/** Runs to the position through a temporary breakpoint. */
class RunToPositionCommand(val position: OraPosition) : DebugNativeResumingCommand(BreakFlags.EXCEPTION.toShort())

/** Aborts the target's run. */
object StopCommand : DebugNativeResumingCommand(BreakFlags.ABORT_EXECUTION.toShort())

/** Stepping by the server-side loop of GracefulResumeProc, which can be paused. */
sealed class DebugGracefulResumingCommand : DebugContinuationCommand()

class GracefulStepOverCommand(val depth: Int, val lineNr: Int) : DebugGracefulResumingCommand()

class GracefulStepOutCommand(val depth: Int) : DebugGracefulResumingCommand()

class GracefulRunToPositionInProgramCommand(val position: OraProgramPosition) : DebugGracefulResumingCommand()

class GracefulRunToPositionInScriptCommand(val lineNr: Int) : DebugGracefulResumingCommand()

object GracefulResumeCommand : DebugGracefulResumingCommand()

/** Sets the breakpoint on the server; the callback runs once that is done. */
class RegisterBreakpointCommand(val bp: OraRealLineBreakpoint, private val callback: () -> Unit) : DebugImmediateCommand() {
  /**
   * Runs the callback every time it is called.
   */
  fun handled() = callback()
}

/** Removes the breakpoint from the server; the callback runs once that is done. */
class DeregisterBreakpointCommand(val bp: OraRealLineBreakpoint, private val callback: () -> Unit) : DebugImmediateCommand() {
  /**
   * Runs the callback every time it is called.
   */
  fun handled() = callback()
}

/**
 * Reads the variables' values in the frame (0 is the top one); the consumer gets the values by
 * variable, those out of scope left out.
 */
class RetrieveVariablesCommand(val frameLevel: Int, val variables: List<SqlVariable>, val consumer: (Map<Any, Any>) -> Unit) : DebugImmediateCommand()

/** Evaluates the expression in the top frame; the consumer gets its value or the error's text. */
class EvaluateExpressionCommand(val expression: String, val info: ScalarExpressionFragmentInfo, val consumer: (Any) -> Unit) : DebugImmediateCommand()

/** Runs the statements in the top frame; the consumer gets their output, or the error's text. */
class ExecuteFragmentCommand(val fragment: String, val info: CodeFlowFragmentInfo, val consumer: (Any) -> Unit) : DebugImmediateCommand()
