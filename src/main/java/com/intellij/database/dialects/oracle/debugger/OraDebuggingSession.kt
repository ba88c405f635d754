/*
 * Runs a debugger session that attaches to another database session (the target) and drives it
 * through the server's debug calls: stepping, pausing, resuming and inspecting it. Commands enter
 * through issueCommand. Immediate ones (breakpoints, variable reads, expressions, fragments) go to
 * a concurrent queue and are drained between debug calls. Continuation ones (steps, run, pause,
 * stop) pass one at a time through a holder that performMainLoop takes from. Every synchronize or
 * continue call feeds its out values into handleSyncResult, which updates reason, result, stack
 * depth and the atomic process state; each change is reported through onStateTransition.
 * initRemote attaches, the main loop and then the finish loop drive the target, and close
 * detaches.
 */
package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.DatabaseConnection
import com.intellij.database.dataSource.connection.statements.CallableStatementBasis
import com.intellij.database.dataSource.connection.statements.CallableStatementData
import com.intellij.database.dataSource.connection.statements.ResultsProducer
import com.intellij.database.dataSource.connection.statements.SmartStatements
import com.intellij.database.dataSource.connection.statements.StandardExecutionMode
import com.intellij.database.dataSource.connection.statements.StringOutParam
import com.intellij.database.debugger.SqlVariable
import com.intellij.database.debugger.SqlVariableKind
import com.intellij.database.debugger.elapsedTime
import com.intellij.database.model.serialization.ModelSerializationFun
import com.intellij.database.util.Version
import com.intellij.sql.SqlUtilFun
import com.intellij.sql.psi.SqlType
import com.intellij.util.text.nullize
import java.rmi.ConnectException
import java.sql.SQLException
import java.util.BitSet
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference

/**
 * target is the session being debugged and must be a different database session. When
 * scriptIsMeaningful is false, doGracefulResume keeps stepping at stack depth 1 instead of
 * stopping there.
 */
class OraDebuggingSession(connection: DatabaseConnection, val target: OraExecutingSession, val scriptIsMeaningful: Boolean) : OraBaseSession(connection) {

  /**
   * Receives each dbms_output line fetched by retrieveDbmsOutput in both the main and the finish
   * loop.
   */
  var dbmsOutputConsumer: (String) -> Unit = OraDebuggingSessionDbmsOutputConsumerClosure(log)

  /**
   * Filled from the major and minor out values of AttachProc, e.g. 2 and 4 give Version.of(2, 4).
   * Stays null until an attach succeeds.
   */
  var probeVersion: Version? = null

  /**
   * Set to true only after AttachProc returns without an exception. detachFromTargetSession checks
   * it, so close sends a detach only for a session that was attached.
   */
  var attached = false
  /**
   * Set to true by handleSyncResult whenever a sync reports a live, non-terminated target. Cleared
   * by markProcessTerminated and resetProcessState.
   */
  var processIsActive = false
  /**
   * True only while performMainLoop runs. buckUpTheLoop posts a wake-up only then, because no one
   * else takes from commandHolder.
   */
  private var processIsInsideMainLoop = false
  /**
   * While true, issueCommand does not wake the main loop for immediate commands, because the
   * graceful loop drains commandQueue itself at each coffee break.
   */
  private var processIsInsideGracefulLoop = false
  /**
   * In a native sync this becomes true when the reason is REASON_NONE, and processIsWaiting is its
   * opposite. A graceful sync always sets waiting.
   */
  private var processIsRunning = false
  private var processIsWaiting = false
  /**
   * Ends both loops. Set from the terminated out value in handleSyncResult and by
   * connectionBroken. Cleared at the start of each loop.
   */
  private var processIsTerminated = false

  /**
   * Depth reported by the last handled sync. retrieveData fetches a backtrace only when it is
   * above zero.
   */
  var stackDepth = 0
    private set
  /**
   * Frames in the reverse of the order the backtrace lines arrive. Emptied when the process
   * terminates or the depth is zero.
   */
  var stack: List<OraPosition> = listOf()
    private set
  /**
   * Reset to REASON_NONE by resetResult before most debug calls. Codes missing from PAUSE_REASONS
   * become REASON_UNEXPECTED.
   */
  var reason: PauseReason = PauseReason.REASON_NONE
    private set
  /**
   * The main loop marks data as pending after a continuation command only when this is RESULT_OK.
   */
  var result : ApiResult = ApiResult.RESULT_OK
    private set

  /**
   * Held atomically so that state can be read from any thread. Every write goes through state(v),
   * so no transition escapes the listener.
   */
  private val _state = AtomicReference(ProcessState.STATE_ASLEEP)
  val state: ProcessState get() = _state.get()

  /**
   * getAndSet yields the previous value in one step, and the listener fires only when the value
   * really changed. Setting the same state twice reports nothing.
   */
  private fun state(v: ProcessState) {
    val old = _state.getAndSet(v)
    if (old != v) stateChanged(old, v)
  }

  /**
   * The zero-id checks run only when assertions are enabled. The same-session check always throws,
   * because one session cannot both run the code and debug it.
   */
  override fun initRemote() {
    super.initRemote()
    trace("The session id: $sessionId")
    assert(sessionId != 0) { "The debugging session Id is zero" }
    assert(target.sessionId != 0) { "The target session Id is zero" }
    if (sessionId == target.sessionId) {
      val errorMessage = "The target and debug sessions are the same one. Impossible to debug."
      log.error(errorMessage)
      throw IllegalStateException(errorMessage)
    }
    attachToTargetSession()
  }

  /**
   * First confirms that the target session exists, then attaches with the target's debugId and
   * reads the probe version. Every failure is rethrown as OraDebugException, and attached ends
   * true only on success.
   */
  private fun attachToTargetSession() {
    resetResult()
    this.attached = false
    try {
      // Only null, meaning no such session was found, blocks the attach. An inactive target
      // (false) is still attached.
      val targetIsActive: Boolean? = checkSessionActivity(target.sessionId)
      if (targetIsActive == null)
        throw OraDebugException("Cannot attach to the target session: the session ${target.sessionId} doesn't exist")
    } catch (sqle: SQLException) {
      val errorCode = sqle.errorCode
      val errorMessage = sqle.message ?: "Error $errorCode"
      val message =
        if (errorCode != 6550 || !errorMessage.contains("ORA-00942"))
          "Cannot check the target session status: Error $errorCode: $errorMessage"
        else "Cannot access the SYS.V_\$SESSION table, debugging is not possible."
      trace(message)
      throw OraDebugException(message, sqle)
    } catch (e: Exception) {
      val message = "Cannot check the target session status: Exception ${e::class.java.simpleName}: ${e.message}"
      trace(message)
      throw OraDebugException(message, e)
    }

    // A null debugId means the target has not enabled debugging yet, so attaching is refused
    // outright.
    val debugId = target.debugId
    if (debugId != null) {
      try {
        call(OraDebuggingSessionQueries.AttachProc, debugId) {
          val major = (it.getParameterValue(OraDebuggingSessionQueries.AttachProc.versionMajor) as Number).toInt()
          val minor = (it.getParameterValue(OraDebuggingSessionQueries.AttachProc.versionMinor) as Number).toInt()
          probeVersion = Version.of(*intArrayOf(major, minor))
        }
        trace("Attached to the target session")
        this.attached = true
      } catch (e: Exception) {
        this.attached = false
        val message = "Failed to attach: ${e::class.java.simpleName}: ${e.message}"
        trace(message)
        throw OraDebugException(message, e)
      }
    } else {
      throw OraDebugException("Cannot attach to the session that is not debuggable yet.")
    }
  }

  /**
   * A ConnectException is swallowed so that attached is still cleared when the link is already
   * gone. Other exceptions propagate to the caller, such as close.
   */
  private fun detachFromTargetSession() {
    resetResult()
    if (attached) {
      try {
        callProcedure("sys.dbms_debug.detach_session")
        trace("Detached from the target session")
      } catch (rmiConnectException: ConnectException) {
        trace("Connection broken")
      }
      this.attached = false
    }
  }

  /**
   * A broken RMI connection marks the session BROKEN only once the state has reached
   * STATE_STARTING_UP or later in ProcessState order. The exception is rethrown either way, so
   * callers still see the failure.
   */
  override fun <D: CallDefinition, R> call(definition: D, vararg parameters: Any, handler: (ResultsProducer) -> R): R =
    try {
      super.call(definition, *parameters, handler = handler)
    } catch (rmiConnectException: ConnectException) {
      if (state >= ProcessState.STATE_STARTING_UP)
        state(ProcessState.STATE_BROKEN)
      throw rmiConnectException
    }

  /**
   * The handler stores the status string of the given session id. No string means the session was
   * not found (null). Otherwise the result is whether the status begins with 'A', e.g. "ACTIVE"
   * gives true and "INACTIVE" gives false.
   */
  private fun checkSessionActivity(sessionId: Int): Boolean? {
    val statusStr = AtomicReference<String?>(null)
    call(OraDebuggingSessionQueries.CheckSessionActivityProc, sessionId,
         handler = OraDebuggingSessionCheckSessionActivityClosure(statusStr))
    val status = statusStr.get()
    return if (status == null) null else ModelSerializationFun.startsWith(status, 'A')
  }

  /**
   * Immediate commands are queued and the main loop is woken through buckUpTheLoop unless the
   * graceful loop is running. Continuation commands go to the holder that the main loop takes
   * from.
   */
  fun issueCommand(command: DebugCommand) {
    when (command) {
      is DebugImmediateCommand -> {
        commandQueue.offer(command)
        if (!processIsInsideGracefulLoop) buckUpTheLoop()
      }
      is DebugContinuationCommand -> commandHolder.offer(command)
    }
  }

  /**
   * True when no continuation command is waiting. The main loop fetches stack and output only
   * then, so it does not fetch just before another resume.
   */
  fun goingToRelax(): Boolean = commandHolder.isEmpty()

  private fun buckUpTheLoop() {
    // Posts the no-op IterateImmediateCommand so that a waiting take in the main loop returns and
    // the next iteration drains commandQueue.
    if (processIsInsideMainLoop) commandHolder.offerIfEmpty(IterateImmediateCommand)
  }

  /**
   * Drives the target until it stops executing, terminates, or the state reaches STATE_COMPLETED.
   * Each iteration has a fixed priority: refresh data, enforce the stop timeout, run immediate
   * commands, run a taken continuation command, and otherwise act by state. Errors inside an
   * iteration are logged and the loop goes on.
   */
  fun performMainLoop() {
    processIsTerminated = false
    trace("Entering the Main Loop")
    state(ProcessState.STATE_KICKED_OFF)
    try {
      processIsInsideMainLoop = true
      // The first sync picks up reason, result and stack depth before anything else is sent to the
      // target.
      doSynchronize()
      // When the target is not executing, the state becomes STATE_FAIL, the iteration hook sees it
      // once, and the while loop is never entered.
      if (target.executing) {
        state(ProcessState.STATE_STARTING_UP)
        performImmediateCommands()
        // Makes the first interactive iteration fetch stack and output.
        dataPending = true
      } else {
        trace("execution failed")
        state(ProcessState.STATE_FAIL)
        onMainLoopIteration(state)
      }
      while (target.executing && !processIsTerminated && state < ProcessState.STATE_COMPLETED)
        try {
          // The target left debug mode on its own, so the loop ends as completed.
          if (!target.underDebug) {
            markProcessTerminated()
            state(ProcessState.STATE_COMPLETED)
            break
          }
          onMainLoopIteration(state)

          if (dataPending && state.isInteractive && goingToRelax())
            retrieveData()

          // stoppingMoment is set only when a StopCommand is taken. If the target is still running
          // 3000 after that, its session is disconnected hard and the connection is marked broken.
          if (elapsedTime(stoppingMoment) > 3000)
            disconnectTargetSessionHard()

          // Immediate commands take priority over continuation commands. A resuming or running
          // state is switched to relaxing first, and continue re-checks everything before any
          // further resume.
          if (commandQueue.isNotEmpty()) {
            if (state >= ProcessState.STATE_RESUMING &&
                state <= ProcessState.STATE_RUNNING)
              state(ProcessState.STATE_RELAXING)
            performImmediateCommands()
            continue
          }

          // Waits with a timeout of 1000 only in interactive states. Other states poll with 0 so
          // the target keeps being driven.
          val command = commandHolder.take(if (state.isInteractive) 1000 else 0)
          if (command != null) {
            trace("Took command $command")
            when (command) {
              is IterateImmediateCommand -> continue
              is DebugGracefulResumingCommand -> doGracefulResume(command)
              is PauseCommand -> doPause()
              is StepOutCommand -> doStepOut(command)
              is RunToPositionCommand -> doRunToPosition(command)
              is StopCommand -> {
                // Arms the hard-disconnect check before the stop is sent.
                setStoppingMoment(System.currentTimeMillis())
                doContinue(command)
              }
              is DebugNativeResumingCommand -> doContinue(command)
              else -> {
              }
            }
            dataPending = result == ApiResult.RESULT_OK
            continue
          }

          // With no command, the state picks the step. STARTING_UP continues with break flags for
          // exceptions, next line and any call, so the target stops early. RUNNING re-syncs.
          // RELAXING waits for the user. COMPLETING continues with no flags. Every other state
          // breaks only on exceptions.
          when (state) {
            // DBMS_DEBUG break flags
            ProcessState.STATE_STARTING_UP -> doContinue((BreakFlags.EXCEPTION or BreakFlags.NEXT_LINE or BreakFlags.ANY_CALL).toShort())
            ProcessState.STATE_RUNNING -> doSynchronize()
            ProcessState.STATE_RELAXING -> continue
            ProcessState.STATE_COMPLETING -> doContinue(0)
            else -> doContinue(BreakFlags.EXCEPTION.toShort())
          }
        } catch (e: InterruptedException) {
          // An interrupt is turned into a StopCommand, so the loop goes on long enough to stop the
          // target.
          trace("InterruptedException \u2014\u00a0attempting to stop the executing process")
          commandHolder.offer(StopCommand)
        } catch (e: SQLException) {
          val errorCode = e.errorCode
          trace("Error $errorCode state ${e.sqlState}: ${e.message}")
          // Code 17008 is treated as a lost connection and ends the loop through connectionBroken.
          // Other SQL errors are only logged.
          if (errorCode == 17008)
            connectionBroken()
        } catch (e: Throwable) {
          trace("Exception ${e::class.java.simpleName}: ${e.message}")
        }
    } finally {
      // Leftover commands are dropped so that a later loop does not act on stale requests.
      processIsInsideMainLoop = false
      commandHolder.clear()
      commandQueue.clear()
      trace("Leaving the Main Loop")
    }
  }

  /**
   * Polls until the queue is empty, so commands added while draining run in the same call. Each
   * command runs on the debug connection between target steps.
   */
  private fun performImmediateCommands() {
    if (commandQueue.isEmpty()) return
    while (true) {
      when (val command = commandQueue.poll() ?: break) {
        is RegisterBreakpointCommand -> doRegisterLineBreakpoint(command)
        is DeregisterBreakpointCommand -> doDeregisterLineBreakpoint(command)
        is RetrieveVariablesCommand -> doRetrieveVariables(command)
        is EvaluateExpressionCommand -> doEvaluateExpression(command)
        is ExecuteFragmentCommand -> doExecuteFragment(command)
      }
    }
  }

  /**
   * Only moves the state forward. If it is already COMPLETING or later, nothing changes, and the
   * main loop then continues with no break flags.
   */
  fun completeTheProcess() {
    if (state < ProcessState.STATE_COMPLETING)
      state(ProcessState.STATE_COMPLETING)
  }

  /**
   * Goes through the continuation holder, so the main loop records the stopping moment before
   * resuming.
   */
  fun abortTheProcess() {
    issueCommand(StopCommand)
  }

  /**
   * Runs after the main loop to let the target leave debug mode. If the target session has
   * vanished, the state becomes BROKEN. Otherwise it waits in 250 sleeps until the target is no
   * longer under debug or is turning debug off; after about 3000 (about 12 sleeps) the target is
   * disconnected. It then removes all breakpoints, flushes output and continues with no flags
   * until the turn-off completes.
   */
  fun performFinishLoop() {
    commandHolder.clear()

    val targetSessionId = target.sessionId
    val targetIsActive = checkSessionActivity(targetSessionId)
    if (targetIsActive == null) {
      trace("Target session $targetSessionId disappeared unexpectedly. Stopping the debugger.")
      state(ProcessState.STATE_BROKEN)
      markProcessTerminated()
      return
    }

    val t1 = System.currentTimeMillis()
    while (target.underDebug && !target.turningDebugOFF) {
      if (elapsedTime(t1) > 3000) {
        trace("Target session $targetSessionId seems hung. Disconnecting.")
        target.disconnectAndAbandonConnection()
        state(ProcessState.STATE_BROKEN)
        markProcessTerminated()
        return
      }
      Thread.sleep(250)
    }
    processIsTerminated = false
    trace("Entering the Finishing Loop")
    state(ProcessState.STATE_FINISHING)
    try {
      doSynchronize()
      // Breakpoints are removed before the final continues so that the target cannot stop again
      // while finishing.
      deregisterAllBreakpoints()
      retrieveDbmsOutput(dbmsOutputConsumer)
      // A ConnectException ends the loop. Any other error is logged and the continue is retried on
      // the next pass.
      while (target.turningDebugOFF && !processIsTerminated && !state.isTerminated) {
        try {
          doContinue(0)
        } catch (rmiConnectException: ConnectException) {
          trace("Connection broken")
          break
        } catch (e: Throwable) {
          trace("Exception ${e::class.java.simpleName}: ${e.message}")
        }
      }
    } finally {
      trace("Leaving the Finishing Loop")
    }
  }

  /**
   * 0 means no stop was requested. It is set when a StopCommand is taken and cleared on
   * termination and on resets.
   */
  private var stoppingMoment: Long = 0

  private fun setStoppingMoment(v: Long) {
    stoppingMoment = v
  }

  /**
   * Acts only while the target is resuming or running. It sends a continue with a wider set of
   * break flags so the target halts at its next break point. Unlike doContinue, it keeps the
   * previous reason and result.
   */
  private fun doPause() {
    if (state == ProcessState.STATE_RESUMING ||
        state == ProcessState.STATE_RUNNING) {
      // DBMS_DEBUG break flags
      val breakFlags = (BreakFlags.EXCEPTION or BreakFlags.ANY_CALL or 16 or BreakFlags.NEXT_LINE or 512).toShort()
      trace("doContinue with flags = $breakFlags for pausing")
      handleSyncOrContinue(OraDebuggingSessionQueries.ContinueProc, arrayOf(breakFlags), null)
    }
  }

  /**
   * Clears reason and result first so that values from an earlier call do not survive a failed
   * sync.
   */
  private fun doSynchronize() {
    resetResult()
    trace("doSynchronize")
    handleSyncOrContinue(OraDebuggingSessionQueries.SynchronizeProc, arrayOf(), null)
  }

  private fun doContinue(command: DebugNativeResumingCommand) {
    doContinue(command.breakFlags, command)
  }

  private fun doContinue(breakFlags: Short, command: DebugCommand? = null) {
    resetResult()
    trace("doContinue with flags = $breakFlags")
    handleSyncOrContinue(OraDebuggingSessionQueries.ContinueProc, arrayOf(breakFlags), command)
  }

  /**
   * Passes the command's depth and flags plus the fixed stopOnReturnWhenStepOut byte, matching the
   * three inputs StepOutProc expects.
   */
  private fun doStepOut(command: StepOutCommand) {
    resetResult()
    val depth = command.depth
    val bf = command.breakFlags
    trace("doStepOut with stack depth = $depth and flags = $bf")
    handleSyncOrContinue(OraDebuggingSessionQueries.StepOutProc, arrayOf(depth, bf, stopOnReturnWhenStepOut), command)
  }

  /**
   * Places a temporary breakpoint at the position and continues until it is hit. The continue runs
   * only if registration returned RESULT_OK. The finally block removes the breakpoint even when
   * the continue throws.
   */
  private fun doRunToPosition(command: RunToPositionCommand) {
    val position = command.position
    trace("doRunToPosition $position")
    val breakpointId = AtomicReference<Int?>(-1)
    val breakpointResult = AtomicReference<ApiResult?>(ApiResult.RESULT_UNRECOGNIZED)
    registerLineBreakpoint(position, OraDebuggingSessionDoRunToPositionClosure(breakpointResult, breakpointId))
    if (breakpointResult.get() == ApiResult.RESULT_OK) {
      try {
        handleSyncOrContinue(OraDebuggingSessionQueries.ContinueProc, arrayOf(command.breakFlags), command)
      } finally {
        deregisterLineBreakpoint(breakpointId.get()!!) { r ->
          if (r != ApiResult.RESULT_OK)
            trace("Failed to deregister temporary breakpoint ${breakpointId.get()} after running to position")
        }
      }
    } else {
      trace("Cannot run to position $position: failed to register breakpoint: ${breakpointResult.get()}")
    }
  }

  /**
   * Shared path for sync, continue, pause, step-out and run-to calls. The assert compares
   * proc.skip with the number of inputs. Every holder starts at an UNEXPECTED or empty value, so
   * anything the handler does not fill maps to an unexpected result in handleSyncResult.
   */
  private fun handleSyncOrContinue(proc: OraDebuggingSessionQueries.SyncLikeProc, params: Array<out Any>, lastCommand: DebugCommand?) {
    assert(proc.skip == params.size) { "Input parameters number mismatch: skip number is ${proc.skip} but passed ${params.size}" }
    val basis = CallableStatementBasis(proc.text, BitSet(0), proc.outParams)
    val csd = CallableStatementData(basis, decorateInParameters(params))
    val executor = SmartStatements.poweredBy(connection).call()
    trace("\texecuting\u2026")
    val resultCode = AtomicReference<Byte?>(ApiResult.RESULT_UNEXPECTED.code)
    val reasonCode = AtomicReference<Byte?>(PauseReason.REASON_UNEXPECTED.code)
    val lineNr = AtomicReference<Int?>(0)
    val breakpoint = AtomicReference<Int?>(0)
    val stackDepth = AtomicReference<Int?>(0)
    val namespaceCode = AtomicReference<Short?>(OraNamespace.NS_NONE.code)
    val programSchema = AtomicReference<String?>(null)
    val programName = AtomicReference<String?>(null)
    val entryPointName = AtomicReference<String?>(null)
    val isTerminated = AtomicReference<Boolean?>(false)
    val isProcedure = AtomicReference<Boolean?>(false)

    // Interactive states show RESUMING while the call blocks. handleSyncResult moves the state on
    // afterwards.
    if (state.isInteractive) state(ProcessState.STATE_RESUMING)
    try {
      executor.noisy().execute(csd, StandardExecutionMode.GENERIC, OraDebuggingSessionHandleSyncOrContinueClosure2(
        resultCode,
        proc,
        reasonCode,
        lineNr,
        breakpoint,
        stackDepth,
        namespaceCode,
        programSchema,
        programName,
        entryPointName,
        isTerminated,
        isProcedure
      ))
      handleSyncResult(false, resultCode.get()!!, reasonCode.get()!!, lineNr.get()!!, breakpoint.get()!!, stackDepth.get()!!, namespaceCode.get()!!,
                       programSchema.get(), programName.get(), entryPointName.get(), isTerminated.get()!!, isProcedure.get()!!, lastCommand)
    } catch (exception: Throwable) {
      // On an exception handleSyncResult is skipped, so reason and result keep whatever values
      // they had before this call.
      handleSyncException(exception)
    }
  }

  private fun doGracefulResume(command: DebugGracefulResumingCommand) {
    val proc = AtomicReference<OraDebuggingSessionQueries.GracefulResumeProc?>(OraDebuggingSessionQueries.GracefulResumeProc)
    var stepCmd: Byte = 0
    var stepDepth = 0
    var stepLine = 0
    var stepPrgNsp: Short = 0
    var stepPrgName: String = ""

    when (command) {
      is GracefulStepOverCommand -> {
        stepCmd = 2
        stepDepth = command.depth
        stepLine = command.lineNr
      }
      is GracefulStepOutCommand -> {
        stepCmd = 3
        stepDepth = command.depth
      }
      is GracefulRunToPositionInProgramCommand -> {
        stepCmd = 4
        stepPrgNsp = command.position.namespace.code
        stepPrgName = command.position.programName ?: ""
        stepLine = command.position.lineNr
      }
      is GracefulRunToPositionInScriptCommand -> {
        stepCmd = 5
        stepLine = command.lineNr
      }
      is GracefulResumeCommand -> stepCmd = 6
    }

    val resultCode = AtomicReference<Byte?>(ApiResult.RESULT_UNEXPECTED.code)
    val reasonCode = AtomicReference<Byte?>(PauseReason.REASON_UNEXPECTED.code)
    val lineNr = AtomicReference<Int?>(0)
    val breakpoint = AtomicReference<Int?>(0)
    val stackDepth = AtomicReference<Int?>(0)
    val namespaceCode = AtomicReference<Short?>(OraNamespace.NS_NONE.code)
    val programSchema = AtomicReference<String?>(null)
    val programName = AtomicReference<String?>(null)
    val entryPointName = AtomicReference<String?>(null)
    val terminated = AtomicReference<Boolean?>(false)
    val isProcedure = AtomicReference<Boolean?>(false)
    val stepsDone = AtomicReference<Int?>(0)
    val coffeeBreak = AtomicReference<Boolean?>(false)

    // The state is RUNNING for the whole graceful run.
    state(ProcessState.STATE_RUNNING)
    val t1 = System.nanoTime()
    var totalStepsDone = 0
    try {
      try {
        processIsInsideGracefulLoop = true
        do {
          try {
            call(proc.get()!!, stepCmd, stepDepth, stepLine, stepPrgNsp, stepPrgName, handler = OraDebuggingSessionDoGracefulResumeClosure(
              resultCode,
              proc,
              reasonCode,
              lineNr,
              breakpoint,
              stackDepth,
              namespaceCode,
              programSchema,
              programName,
              entryPointName,
              terminated,
              isProcedure,
              stepsDone,
              coffeeBreak
            ))
          } finally {
            // Steps are counted in the finally block so the trace includes a call that threw. The
            // elapsed time is in seconds, e.g. 1_500_000_000 ns prints as 1.500 s.
            totalStepsDone += stepsDone.get()!!
            val t2 = System.nanoTime()
            val elapsed = (t2 - t1) / 1E9f
            trace("Graceful running: $totalStepsDone steps done in ${"%.3f".format(elapsed)} s")
          }
          // A non-OK result or a terminated target ends the run at once.
          if (resultCode.get() != ApiResult.RESULT_OK.code || terminated.get()!!) break

          // A newly started unit, or reaching depth 1 when the script is not meaningful, forces
          // another round instead of stopping there.
          if (reasonCode.get() == PauseReason.REASON_STARTED.code) coffeeBreak.set(true)

          if (stackDepth.get() == 1 && !scriptIsMeaningful) coffeeBreak.set(true)

          // During a coffee break, queued immediate commands run and dbms output is flushed before
          // stepping again.
          if (coffeeBreak.get()!!) {
            performImmediateCommands()
            retrieveIntermediateData()
          }
        } while (coffeeBreak.get()!! && commandHolder.isEmpty())
      } finally {
        // Reset in finally so that issueCommand resumes waking the main loop even after an error.
        processIsInsideGracefulLoop = false
      }
    } catch (exception: Throwable) {
      // Unlike handleSyncOrContinue, handleSyncResult still runs after an exception. If the first
      // call failed, resultCode is still UNEXPECTED and handling stops after the trace.
      handleSyncException(exception)
    }
    handleSyncResult(true, resultCode.get()!!, reasonCode.get()!!, lineNr.get()!!, breakpoint.get()!!, stackDepth.get()!!, namespaceCode.get()!!,
                     programSchema.get(), programName.get(), entryPointName.get(), terminated.get()!!, isProcedure.get()!!, null)
  }

  /**
   * Turns raw sync out values into reason, result, stackDepth and a state transition. Only
   * RESULT_OK, RESULT_TIMEOUT and RESULT_COMMUNICATION_ERROR go past the result check, and the
   * last one also marks the session BROKEN. Any other result leaves the state untouched.
   */
  private fun handleSyncResult(graceful: Boolean,
                               resultCode: Byte, reasonCode: Byte,
                               lineNr: Int, breakpoint: Int, stackDepth: Int, namespaceCode: Short,
                               programSchema: String?, programName: String?, entryPointName: String?,
                               terminated: Boolean, isProcedure: Boolean,
                               lastCommand: DebugCommand?) {
    trace("\thandling\u2026")
    reason = PAUSE_REASONS[reasonCode] ?: PauseReason.REASON_UNEXPECTED
    run { result = API_RESULTS[resultCode] ?: ApiResult.RESULT_UNEXPECTED }
    this.stackDepth = stackDepth

    val namespace = OraNamespace.byCode(namespaceCode)
    if (result == ApiResult.RESULT_OK)
      trace("\t\tsync: $reason \u2014\u00a0namespace $namespace, program $programSchema.$programName at line $lineNr, proc ${SqlUtilFun.toInt(isProcedure)}, breakpoint $breakpoint, stack depth $stackDepth")
    else if ((state == ProcessState.STATE_RESUMING ||
              state == ProcessState.STATE_RUNNING)  && !terminated)
      trace("\t\tsync: running, stack depth = $stackDepth")
    else if (terminated)
      trace("\t\tsync: the process is terminated")
    else
      trace("\t\tsync: problem $result")

    when (result) {
      ApiResult.RESULT_OK, ApiResult.RESULT_TIMEOUT -> {
      }
      ApiResult.RESULT_COMMUNICATION_ERROR ->
        state(ProcessState.STATE_BROKEN)
      else -> return
    }

    // A terminated target clears pending continuation commands and the process flags. COMPLETING
    // becomes COMPLETED and FINISHING becomes FINISHED.
    processIsTerminated = terminated
    if (processIsTerminated) {
      trace("Terminated")
      setStoppingMoment(0)
      commandHolder.clear()
      when (state) {
        ProcessState.STATE_COMPLETING ->
          state(ProcessState.STATE_COMPLETED)
        ProcessState.STATE_FINISHING ->
          state(ProcessState.STATE_FINISHED)
        else -> {}
      }
      markProcessTerminated()
    } else if (graceful) {
      processIsActive = true
      processIsRunning = false
      processIsWaiting = true
      if (state in ProcessState.STATE_RESUMING..ProcessState.STATE_RUNNING)
        state(ProcessState.STATE_RELAXING)
    } else {
      processIsActive = true
      processIsRunning = reason == PauseReason.REASON_NONE
      processIsWaiting = !processIsRunning
      if (state in ProcessState.STATE_RESUMING..ProcessState.STATE_RUNNING)
        if (reason.relaxing) state(ProcessState.STATE_RELAXING)
    }
    when (reason) {
      // When a new unit has just started and the state is RELAXING, the command that led here is
      // offered again, so the main loop repeats it.
      PauseReason.REASON_STARTED ->
        when (state) {
          ProcessState.STATE_RELAXING ->
            if (lastCommand is DebugContinuationCommand)
              commandHolder.offerIfEmpty(lastCommand)
          else -> {}
        }
      // Exit reasons move the state towards completion but never back from a state past
      // COMPLETING.
      PauseReason.REASON_EXIT_KNL, PauseReason.REASON_EXIT ->
        if (state <= ProcessState.STATE_COMPLETING)
          state(if (terminated) ProcessState.STATE_COMPLETED else ProcessState.STATE_COMPLETING)
      PauseReason.REASON_NONE ->
        if (state < ProcessState.STATE_COMPLETING)
          state(ProcessState.STATE_RUNNING)
      PauseReason.REASON_RETURN -> {
        // A return at depth 0 or below means the outermost program returned, so debugging moves to
        // completing or completed.
        if (stackDepth <= 0) {
          trace("Leaving the Debugging level (reason $reason)")
          state(if (terminated) ProcessState.STATE_COMPLETED else ProcessState.STATE_COMPLETING)
        }
      }
      // A line or breakpoint stop becomes RELAXING, unless completion has already begun.
      PauseReason.REASON_LINE, PauseReason.REASON_BREAKPOINT ->
        if (state < ProcessState.STATE_COMPLETING)
          state(ProcessState.STATE_RELAXING)
      else -> {}
    }
  }

  /**
   * After unwrapping, code 17008 gives BROKEN and 17009 gives FINISHED, and both clear the process
   * flags. A ConnectException gives BROKEN without clearing them. Anything else is only logged.
   */
  private fun handleSyncException(thrownException: Throwable) {
    val e = unwrapException(thrownException)
    val message = prepareGoodMessage(e, "debugger sync fail")
    trace(message)
    when (e) {
      is SQLException -> {
        when (e.errorCode) {
          17008 -> {
            state(ProcessState.STATE_BROKEN)
            markProcessTerminated()
          }
          17009 -> {
            state(ProcessState.STATE_FINISHED)
            markProcessTerminated()
          }
        }
      }
      is ConnectException -> {
        state(ProcessState.STATE_BROKEN)
      }
    }
  }

  /**
   * Leaves processIsTerminated alone; loops stop through handleSyncResult, connectionBroken or the
   * state checks.
   */
  private fun markProcessTerminated() {
    processIsActive = false
    processIsRunning = false
    processIsWaiting = false
    stack = listOf()
    setStoppingMoment(0)
  }

  private var dataPending = false

  /**
   * The flag is cleared first so a failing fetch is not retried on every iteration. The listener
   * gets the stack before output is flushed.
   */
  private fun retrieveData() {
    dataPending = false
    if (stackDepth > 0) retrieveStack() else stack = listOf()
    onEventInfo(stack, state)
    retrieveIntermediateData()
    onGoodTimeToRetrieveAdditionalData()
  }

  private fun retrieveIntermediateData() {
    retrieveDbmsOutput(dbmsOutputConsumer)
  }

  /**
   * On failure the trace is logged and the previous stack is kept.
   */
  private fun retrieveStack() {
    try {
      val listing = call(OraDebuggingSessionQueries.ObtainBacktraceProc, handler = OraDebuggingSessionRetrieveStackListingClosure)
      handleStack(listing)
    } catch (e: SQLException) {
      trace("Error during obtaining stack trace: error ${e.errorCode} state ${e.sqlState}: ${e.message}")
    }
    catch (e: Exception) {
      trace("Exception during obtaining stack trace: ${e::class.java.simpleName}: ${e.message}")
    }
  }

  private fun handleStack(listing: List<String>) {
    val newStack = ArrayList<OraPosition>(listing.size)
    for (frameLine in listing.asReversed()) {
      val frameElements = frameLine.split('\u0001')
      val frame =
        if (frameElements.size >= 4) {
          val namespaceCode = frameElements[0].toShortOrNull() ?: OraNamespace.NS_NONE.code
          val programSchema = frameElements[1].nullize()
          val programName = frameElements[2].nullize()
          val lineNr = frameElements[3].toIntOrNull() ?: 0
          makeFrame(namespaceCode, programSchema, programName, lineNr)
        }
        else OraUnknownPosition(OraNamespace.NS_NONE, null, frameLine, 0)
      newStack.add(frame)
    }
    stack = newStack
  }

  /**
   * Both schema and name give a program position. A cursor-namespace frame with a positive line is
   * a script line. Anything else is an unknown position.
   */
  private fun makeFrame(namespaceCode: Short,
                        programSchema: String?,
                        programName: String?,
                        lineNr: Int
  ): OraPosition {
    val namespace = OraNamespace.byCode(namespaceCode)
    return if (programSchema != null && programName != null)
      OraProgramPosition(namespace, programSchema, programName, lineNr)
    else if (namespace == OraNamespace.NS_CURSOR && lineNr > 0)
      OraScriptPosition(lineNr)
    else OraUnknownPosition(namespace, programSchema, programName, lineNr)
  }

  /**
   * Reads all requested leaf variables in one round trip. Each leaf adds one "? :=" assignment to
   * the template. FIELD roots go through getFieldValue with quoted schema and package names or
   * null; others go through getVarValue at the command's frame level. For example, a record with
   * two fields adds two lines and n = 2.
   */
  private fun doRetrieveVariables(command: RetrieveVariablesCommand) {
    val variables = command.variables
    val entries = flatten(variables)

    val n = entries.size
    // With no leaves, the consumer is never called.
    if (n == 0) return

    val b = StringBuilder()
    for (v in entries) {
      val nameLit = "'${v.qname}'"
      when (v.rootKind) {
        SqlVariableKind.FIELD -> {
          val schemaNameLit =
            if (v.schemaName != null) "'${v.schemaName!!}'"
            else "null"
          val packageNameLit =
            if (v.packageName != null) "'${v.packageName!!}'"
            else "null"
          b.append("\t? := getFieldValue($schemaNameLit, $packageNameLit, $nameLit);\n")
        }
        else -> {
          b.append("\t? := getVarValue(${command.frameLevel}, $nameLit);\n")
        }
      }
    }
    val statementText = peekVariablesTemplate.replace("@", b.toString())
    val resultParams = ArrayList<Any>(n)
    val cmd = OraDebuggingSessionDoRetrieveVariablesCmdClosure(n, resultParams, statementText, statementText)

    val result = HashMap<Any, Any>(n)
    val numberOfCorrect = AtomicReference<Int?>(0)
    val numberOfNotInScope = AtomicReference<Int?>(0)
    val numberOfErrors = AtomicReference<Int?>(0)
    call(cmd, handler = OraDebuggingSessionDoRetrieveVariablesClosure(
      n,
      resultParams,
      numberOfNotInScope,
      numberOfErrors,
      numberOfCorrect,
      entries,
      result
    ))

    trace("Retrieved variables from frame ${command.frameLevel}: ${numberOfCorrect.get()} ok, ${numberOfNotInScope.get()} not in the scope, ${numberOfErrors.get()} errors")
    command.consumer(result)
  }

  /**
   * Depth-first, leaves only. A variable with a fields list contributes only its fields, so an
   * empty list adds nothing.
   */
  private fun flatten(v: List<SqlVariable>): List<SqlVariable> {
    val container = ArrayList<SqlVariable>(v.size)
    v.forEach { flattenTo(it, container) }
    return container
  }

  private fun flattenTo(v: SqlVariable, container: ArrayList<SqlVariable>) {
    v.fields?.let {
      it.forEach { flattenTo(it, container) }
    } ?:
    container.add(v)
  }

  /**
   * Boolean expressions use their own template. The consumer gets the error if one was set, else
   * the value, else "null". The value starts as "???", which the handler may replace.
   */
  private fun doEvaluateExpression(command: EvaluateExpressionCommand) {
    val template =
      if (command.info.type?.category == SqlType.Category.BOOLEAN) evaluateScalarExpressionFragmentBoolean
      else evaluateScalarExpressionFragment
    val block = template.replace("@", command.expression)
    val error = AtomicReference<String?>(null)
    val value = AtomicReference<String?>("???")
    call(OraDebuggingSessionQueries.EvaluateScalarExpression, block,
         handler = OraDebuggingSessionDoEvaluateExpressionClosure(error, value))
    command.consumer(error.get() ?: value.get() ?: "null")
  }

  /**
   * Trims the fragment and appends ';' when missing, e.g. "x := 1" becomes "x := 1;". The consumer
   * is called exactly once: with the error, with the collected dbms output, or with a success text
   * when there is no output.
   */
  private fun doExecuteFragment(command: ExecuteFragmentCommand) {
    val fragment = command.fragment
    var f = fragment.trim()
    if (!f.endsWith(';')) f += ';'
    val block = executeFragmentTemplate.replace("@", f)
    val error = AtomicReference<String?>(null)
    try {
      call(OraDebuggingSessionQueries.ExecuteFragmentStatement, block,
           handler = OraDebuggingSessionDoExecuteFragmentClosure(error))
    } catch (e: SQLException) {
      error.set("SQL error ${e.errorCode}: ${e.message}")
    } catch (e: Exception) {
      error.set("Exception ${e::class.java.simpleName}: ${e.message}")
    }
    if (error.get() != null) {
      command.consumer(error.get()!!)
    }
    else {
      val b = StringBuilder()
      retrieveDbmsOutput(OraDebuggingSessionDoExecuteFragmentClosure2(b))
      if (b.isNotEmpty()) command.consumer(b.toString())
      else command.consumer("Performed successfully")
    }
  }

  /**
   * Does nothing once the target is no longer under debug. It fetches output in portions and asks
   * again while a portion is full, with at most 15 calls. A short portion ends the loop, e.g. two
   * full portions then a partial one take 3 calls.
   */
  private fun retrieveDbmsOutput(consumer: (String) -> Unit) {
    if (!target.underDebug) return

    var iterationsLimit = 15
    try {
      var r: OraDebugExecutionResult
      do {
        r = executeAndFetchResult(retrieveDbmsOutputBlock)
        if (r.result.isNotEmpty()) r.result.forEach(consumer)
        if (r.error != null) trace("Failed to fetch dbms_output lines: ${r.error}")
        iterationsLimit--
      } while (r.result.size >= retrieveDbmsOutputPortionSize && iterationsLimit > 0)
    } catch (e: SQLException) {
      trace("Error during dbms_output lines fetching: error ${e.errorCode} state ${e.sqlState}: ${e.message}")
    }
    catch (e: Exception) {
      trace("Exception during dbms_output lines fetching: ${e::class.java.simpleName}: ${e.message}")
    }
  }

  /**
   * Runs the block through sys.dbms_debug.execute. The collection out parameter 2 holds the
   * returned lines and the string out parameter 3 (up to 4000) holds any error text.
   */
  private fun executeAndFetchResult(block: String): OraDebugExecutionResult {
    val p = call(connection, "{ call sys.dbms_debug.execute(?, -1, 1, ?, ?) }",
                 OraStringArrayOutParameter(2, "SYS.DBMS_DEBUG_VC2COLL"),
                 StringOutParam(3, 4000),
                 block)
    return OraDebugExecutionResult(p.first, p.second)
  }

  /**
   * A breakpoint that already has a server id is removed first, then registered again at its
   * current position. The outcome goes to the registration closure.
   */
  private fun doRegisterLineBreakpoint(command: RegisterBreakpointCommand) {
    val bp = command.bp
    val handleLineBreakpointRegistration = OraDebuggingSessionDoRegisterLineBreakpointClosure(this, bp, command)
    if (bp.id > 0) deregisterLineBreakpoint(bp.id, OraDebuggingSessionDoRegisterLineBreakpointClosure2)
    registerLineBreakpoint(bp.position, OraDebuggingSessionDoRegisterLineBreakpointClosure3(handleLineBreakpointRegistration))
  }

  /**
   * Script and program positions use different registration blocks. Any other position sends
   * nothing, and the handler receives RESULT_UNEXPECTED with id 0.
   */
  private fun registerLineBreakpoint(position: OraPosition, handler: (ApiResult, Int) -> Unit) {
    val rc = AtomicReference<Byte?>(ApiResult.RESULT_UNEXPECTED.code)
    val id = AtomicReference<Int?>(0)

    if (position is OraScriptPosition) {
      call(OraDebuggingSessionQueries.RegisterScriptLineBreakpointBlock, position.lineNr,
           handler = OraDebuggingSessionRegisterLineBreakpointClosure(rc, id))
    } else if (position is OraProgramPosition) {
      call(OraDebuggingSessionQueries.RegisterProgramLineBreakpointBlock, position.namespace.code, position.schemaName, position.programName, position.lineNr,
           handler = OraDebuggingSessionRegisterLineBreakpointClosure2(rc, id))
    }

    val r = API_RESULTS[rc.get()!!] ?: ApiResult.RESULT_UNEXPECTED
    handler(r, id.get()!!)
  }

  /**
   * An id of 0 or below means the breakpoint is not registered, so the method returns without
   * calling handled. Every outcome clears the id and the active flag. Only RESULT_OK keeps
   * isAppropriate, and unknown codes are stored as the problem name.
   */
  private fun doDeregisterLineBreakpoint(command: DeregisterBreakpointCommand) {
    val bp = command.bp
    val id = bp.id
    if (id <= 0) return

    deregisterLineBreakpoint(id) { r ->
      when (r) {
        ApiResult.RESULT_OK -> {
          trace("Remove breakpoint $bp: successfully")
          bp.id = 0
          bp.isActive = false
          bp.problem = null
        }
        ApiResult.RESULT_NO_SUCH_BREAKPOINT -> {
          trace("Remove breakpoint $bp: no such breakpoint")
          bp.id = 0
          bp.isActive = false
          bp.isAppropriate = false
          bp.problem = null
        }
        ApiResult.RESULT_IDLE_BREAKPOINT -> {
          trace("Remove breakpoint $bp: cannot delete an unused breakpoint")
          bp.id = 0
          bp.isActive = false
          bp.isAppropriate = false
          bp.problem = null
        }
        else -> {
          bp.problem = r.name
          trace("Remove breakpoint $bp: ${bp.problem}")
          bp.id = 0
          bp.isActive = false
          bp.isAppropriate = false
        }
      }
      command.handled()
    }
  }

  /**
   * When the call throws, the failure is logged and the handler is not called.
   */
  private fun deregisterLineBreakpoint(id: Int, handler: (ApiResult) -> Unit) {
    val rc = AtomicReference<Byte?>(ApiResult.RESULT_UNEXPECTED.code)
    try {
      call(OraDebuggingSessionQueries.DeregisterLineBreakpointBlock, id,
           handler = OraDebuggingSessionDeregisterLineBreakpointClosure(rc))
      val r = API_RESULTS[rc.get()!!] ?: ApiResult.RESULT_UNEXPECTED
      handler(r)
    } catch (e: Exception) {
      trace(prepareGoodMessage(unwrapException(e), "Failed to remove the breakpoint $id"))
    }
  }

  /**
   * One statement removes every breakpoint. A failure is logged so that finishing can go on.
   */
  private fun deregisterAllBreakpoints() {
    try {
      perform(connection, deregisterAllBreakpointsStatement)
    } catch (e: Exception) {
      trace(prepareGoodMessage(unwrapException(e), "Failed to remove breakpoints"))
    }
  }

  private fun printListing() {
    call(OraDebuggingSessionQueries.PrintBacktraceProc,
         handler = fun(producer: ResultsProducer) {
           val listing = producer.getParameterValue(OraDebuggingSessionQueries.PrintBacktraceProc.listing) as String?
           trace("Listing:\n$listing")
         })
  }

  /**
   * Marks the process terminated so both loops stop. The stack is left as it is.
   */
  private fun connectionBroken() {
    state(ProcessState.STATE_BROKEN)
    resetProcessState()
    processIsTerminated = true
  }

  private fun resetResult() {
    reason = PauseReason.REASON_NONE
    result = ApiResult.RESULT_OK
  }

  private fun resetProcessState() {
    processIsActive = false
    processIsRunning = false
    processIsWaiting = false
    setStoppingMoment(0)
  }

  /**
   * Returns to ASLEEP, which the listener sees if the state was different, and clears the result
   * and process flags.
   */
  fun resetState() {
    state(ProcessState.STATE_ASLEEP)
    resetResult()
    resetProcessState()
  }

  private fun stateChanged(oldState: ProcessState, newState: ProcessState) {
    trace("state transition: $oldState -> $newState")
    onStateTransition(oldState, newState)
  }

  private fun disconnectTargetSessionHard() {
    target.disconnectHard()
    connectionBroken()
  }

  /**
   * The four hooks below default to closures and can be replaced inside the module.
   */
  internal var onStateTransition: (oldState: ProcessState, newState: ProcessState) -> Unit = OraDebuggingSessionOnStateTransitionClosure

  internal var onEventInfo: (stack: List<OraPosition>, state: ProcessState) -> Unit = OraDebuggingSessionOnEventInfoClosure

  internal var onMainLoopIteration: (ProcessState) -> Unit = OraDebuggingSessionOnMainLoopIterationClosure

  internal var onGoodTimeToRetrieveAdditionalData: () -> Unit = OraDebuggingSessionOnGoodTimeToRetrieveAdditionalDataClosure

  /**
   * Holds continuation commands for the main loop's timed take.
   */
  private val commandHolder = TransferHolder<DebugContinuationCommand>()

  /**
   * Concurrent queue for immediate commands, drained by performImmediateCommands.
   */
  private val commandQueue = ConcurrentLinkedQueue<DebugImmediateCommand>()

  /**
   * Detaches before the base connection closes, wrapped in silently, so that detach failures do
   * not reach the caller.
   */
  override fun close() {
    silently { detachFromTargetSession() }
    super.close()
  }

  /**
   * Supplies the call definitions, templates and code maps used above. stopOnReturnWhenStepOut is
   * passed as the third StepOutProc input.
   */
  private companion object : OraDebuggingSessionQueries() {
    @Deprecated("")
    const val stopOnReturnWhenStepOut = 0b0000_0000.toByte()
  }
}
