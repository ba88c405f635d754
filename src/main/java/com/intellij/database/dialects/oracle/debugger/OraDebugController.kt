/*
 * Runs an Oracle debugging session behind the IDE debugger by joining an XDebugSession to two
 * database sessions: an executing session that runs the script, and a debugging session whose loop
 * runs on its own thread. The calls must come in order: initLocal stores xSession and returns
 * OraDebugProcess (getReady asserts this happened), initRemote builds both sessions and hooks the
 * callbacks, debugBegin starts the loop and the execution, and debugEnd and close tear everything
 * down. The debugging session reports back through mainLoopIteration, stateTransition and
 * notifyUpdateUI, and any UI work is posted to the EDT with invokeLater. IDE actions such as
 * stepping, resuming, breakpoints and evaluation become commands queued with issueCommand, and
 * most are guarded by the current ProcessState.
 */
package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.DatabaseConnection
import com.intellij.database.dataSource.DatabaseConnectionPoint
import com.intellij.database.dataSource.connection.DGDepartment
import com.intellij.database.datagrid.DataRequest
import com.intellij.database.debugger.SqlDebugController
import com.intellij.database.debugger.SqlDebugProcess
import com.intellij.database.debugger.SqlProgramPosition
import com.intellij.database.debugger.createVirtualFilePosition
import com.intellij.database.dialects.oracle.debugger.PauseReason.REASON_BREAKPOINT
import com.intellij.database.dialects.oracle.debugger.ProcessState.*
import com.intellij.database.util.GuardedRef
import com.intellij.database.util.SearchPath
import com.intellij.execution.ui.ConsoleViewContentType
import com.intellij.execution.ui.ConsoleViewContentType.LOG_DEBUG_OUTPUT
import com.intellij.execution.ui.ConsoleViewContentType.LOG_VERBOSE_OUTPUT
import com.intellij.execution.ui.ConsoleViewContentType.NORMAL_OUTPUT
import com.intellij.execution.ui.ConsoleViewContentType.SYSTEM_OUTPUT
import com.intellij.internal.statistic.eventLog.FeatureUsageData
import com.intellij.internal.statistic.service.fus.collectors.FUCounterUsageLogger
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.text.StringUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.XDebuggerManager
import com.intellij.xdebugger.XSourcePosition
import com.intellij.xdebugger.breakpoints.XBreakpointHandler
import com.intellij.xdebugger.breakpoints.XBreakpointListener
import com.intellij.xdebugger.breakpoints.XBreakpointType
import com.intellij.xdebugger.breakpoints.XLineBreakpoint
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator.XEvaluationCallback
import com.intellij.xdebugger.frame.XSuspendContext
import com.intellij.xdebugger.frame.XValue
import com.intellij.xdebugger.frame.XValueNode
import com.intellij.xdebugger.frame.XValuePlace
import com.intellij.xdebugger.impl.XDebugSessionImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * scriptIsMeaningful chooses the stepping mode and whether calls are stepped into automatically;
 * scriptVirtualFile and scriptRangeMarker let script line numbers be mapped to editor lines.
 */
class OraDebugController (
     private val project: Project,
     private val connectionPoint: DatabaseConnectionPoint,
     consoleRequestOwner: DataRequest.OwnerEx,
     private val scriptIsMeaningful: Boolean,
     private val scriptVirtualFile: VirtualFile?,
     private val scriptRangeMarker: RangeMarker?,
     searchPath: SearchPath?,
) : SqlDebugController() {

     // the things related to FUS
     private val fusLogger: FUCounterUsageLogger = FUCounterUsageLogger.getInstance()
     /**
      * Makes reportFinished log the finished usage event at most once per run; reset clears it for
      * the next run.
      */
     private var fusFinishSent = false

     private val requestOwner = consoleRequestOwner
     /**
      * These lateinit fields are set in initLocal, initRemote and kickOffMainLoop, so code that
      * may run earlier or later checks isInitialized before touching them.
      */
     internal lateinit var xSession: XDebugSessionImpl
     internal lateinit var executingSession: OraExecutingSession
     internal lateinit var debuggingSession: OraDebuggingSession
     internal lateinit var debuggingThread: Thread
     private var initialized = false// при закрытии обнуляют в false
     /**
      * Holds the failure message from initRemote; debugBegin turns it into an
      * OraDebuggingAbortedException.
      */
     private var initializationProblem: String? = null
     /**
      * Kept so that close can release the guarded debugging connection; it is set to null after
      * release, so a second close does nothing.
      */
     private var debuggingConnectionRef: GuardedRef<DatabaseConnection>? = null
     internal var scriptFirstLineNr: Int = 0

     private val lineBreakpointHandler = OraLineBreakpointHandler()
     /**
      * Caches the prepared breakpoint for each IDE breakpoint, so repeated registration reuses it;
      * breakpointChanged drops the entry so a moved breakpoint is prepared again.
      */
     private val lineBreakpoints = ConcurrentHashMap<XLineBreakpoint<OraLineBreakpointProperties>, OraRealLineBreakpoint>()
     private val evaluator = Evaluator()
     private val lineMapper = OraProgramLineMapper()
     private val sources = OraProgramSources(project, connectionPoint.dataSource)
     private val variableFinder = OraVariableFinder(project, sources)
     private val fragmentAnalyzer = OraFragmentAnalyzer(project, connectionPoint.dataSource, searchPath)
     /**
      * Fixed for the controller's lifetime: without a meaningful script it is always graceful,
      * otherwise it comes from the debugger settings.
      */
     private val steppingMode = if (scriptIsMeaningful) OraDebuggerFacade.settings.steppingMode else SteppingMode.STEPPING_GRACEFUL
     /**
      * The stack last built by obtainSuspendContext.
      */
     private var stack: OraStack? = null
     /**
      * The top position last shown, used to skip UI updates when the position has not changed.
      */
     private var lastPosition: OraPosition? = null
     /**
      * startingUp is set by debugBegin and cleared by doOnStart; beginning is set when the loop
      * starts and cleared at the first breakpoint or first pause; pauseAtBegin is taken from the
      * settings and used up once.
      */
     private var startingUp = false
     private var beginning = false
     private var pauseAtBegin = false

     /**
      * Before initRemote has created the debugging session this reads as STATE_ASLEEP, so the
      * action guards in OraDebugProcess work from the very start.
      */
     private val state: ProcessState
          get() = if (::debuggingSession.isInitialized) debuggingSession.state else STATE_ASLEEP

     /**
      * Restores the per-run flags; it is called from getReady before each run.
      */
     private fun reset() {
          stack = null
          startingUp = false
          fusFinishSent = false
          pauseAtBegin = OraDebuggerFacade.settings.steppingPauseAtBegin
          lastPosition = null
     }

     override fun getReady() {
          // Logs the started usage event, with the stepping mode coded as 1 for graceful and 2 for
          // native, together with the pause-at-begin setting.
          fusLogger.logEvent(
               project,
               fusGroupId,
               fusStartedEventId,
               FeatureUsageData()
                    .addData(
                         fusSteppingModeKey,
                         when (steppingMode) {
                              SteppingMode.STEPPING_GRACEFUL -> fusSteppingModeGraceful
                              SteppingMode.STEPPING_NATIVE -> fusSteppingModeNative
                         }
                    )
                    .addData(fusSteppingPauseAtBeginKey, OraDebuggerFacade.settings.steppingPauseAtBegin)
          )

          // getReady requires initLocal to have assigned xSession already.
          assert(::xSession.isInitialized)

          reset()
     }

     /**
      * Stores the IDE session and records where the script starts, then returns the process object
      * through which the IDE sends its actions.
      */
     override fun initLocal(xSession: XDebugSession): XDebugProcess {
          assert(xSession is XDebugSessionImpl)
          this.xSession = xSession as XDebugSessionImpl
          // The handler also listens for breakpoint edits; close removes this listener.
          XDebuggerManager.getInstance(project).breakpointManager.addBreakpointListener(xbpType, lineBreakpointHandler)
          // Pause is offered only in graceful mode; doStateTransition narrows this further to the
          // running state.
          xSession.isPauseActionSupported = steppingMode == SteppingMode.STEPPING_GRACEFUL
          scriptFirstLineNr = scriptRangeMarker?.let {  m -> m.document.getLineNumber(m.startOffset) } ?: 0

          return OraDebugProcess(xSession)
     }

     override fun initRemote(executingConnection: DatabaseConnection) {

          // initializing the debugging and executing session
          try {
               // Once initialized, further calls return without creating new sessions.
               if (initialized)
                    return

               executingSession = OraExecutingSession(executingConnection, requestOwner)
               executingSession.traceConsumer = { message -> printTrace("Executing", message) }
               executingSession.initRemote()
               // The executing session is made debuggable before the debugging connection is
               // opened and the debugging session attaches to it.
               executingSession.makeSessionDebuggable()

               val debuggingConnection = obtainDebuggingConnection()

               debuggingSession = OraDebuggingSession(debuggingConnection, executingSession, scriptIsMeaningful)
               debuggingSession.dbmsOutputConsumer = { text -> print(text, NORMAL_OUTPUT) }
               debuggingSession.traceConsumer = { message -> printTrace("Debugging", message) }
               debuggingSession.initRemote()

               // The callbacks are attached only after the debugging session has been initialized.
               debuggingSession.onMainLoopIteration = this::mainLoopIteration
               debuggingSession.onStateTransition = this::stateTransition
               debuggingSession.onEventInfo = this::notifyUpdateUI
               debuggingSession.onGoodTimeToRetrieveAdditionalData = this::retrieveAdditionalData
          }
          catch (due: DebuggerUnableException) {
               // A DebuggerUnableException is recorded and swallowed, so the failure shows up
               // later in debugBegin; any other Throwable below also stops the IDE session and is
               // rethrown.
               initializationProblem = due.message
               initialized = false
               return
          }
          catch (thr: Throwable) {
               initializationProblem = thr.message
               initialized = false
               if (::xSession.isInitialized)
                    xSession.stop()
               throw thr
          }
          // Success depends on the debugging session having attached; if it did not, no problem
          // message is kept and debugBegin throws the generic IllegalStateException.
          initialized = debuggingSession.attached
          initializationProblem = null
     }

     private fun obtainDebuggingConnection(): DatabaseConnection {
          // Takes a connection from the DEBUGGER department, separate from the executing
          // connection, and keeps the guarded reference for close.
          val connectionRef = obtainGuardedConnection(project, connectionPoint, DGDepartment.DEBUGGER)
          debuggingConnectionRef = connectionRef
          return connectionRef.get()
     }

     // working on the startup

     override fun debugBegin() {
          // the Oracle debugging framework must be initialized successfully
          if (!initialized)
              // Throws OraDebuggingAbortedException with the saved message if there is one,
              // otherwise a generic IllegalStateException.
              throw initializationProblem?.let(::OraDebuggingAbortedException) ?: IllegalStateException("OracleDebugController is not initialized")

          if (!::xSession.isInitialized)
               throw IllegalStateException("An XDebugSession instance was not assigned")

          // Makes the first loop iteration in a starting state run doOnStart.
          startingUp = true

          // initializing the session data
          if (state == STATE_ASLEEP) {
               // STATE_ASLEEP means no run has taken place; otherwise the previous run's session
               // state and the debugger views are reset before starting again.
               print("Starting Debugger…", NORMAL_OUTPUT)
               inUI { xSession.consoleView }// makes the console view get created in the EDT
          }
          else {
               print("Restarting Debugger…", NORMAL_OUTPUT)
               debuggingSession.resetState()
               xSession.reset()
               inUI { xSession.rebuildViews() }
          }

          // The loop thread is started first (kickOffMainLoop asserts that no process is active
          // yet), then debug mode is switched on and the script starts executing.
          kickOffMainLoop()
          executingSession.turnDebugON(false)
          executingSession.executionBegin()
     }

     // shutdown and release of the debugger related resources

     override fun debugEnd() {
          // Read before executionEnded is called, because whether to wait for the program depends
          // on execution having been active.
          val executionWasActive = executingSession.executing
          executingSession.executionEnded()
          if (executionWasActive) {
               // let the debugged program complete before continuing
               trace("Waiting the debugging thread to complete")
               // Lets the debugged program run to completion and waits for the loop thread to
               // exit.
               debuggingSession.completeTheProcess()
               debuggingThread.join()
          }
          trace("Stopping the debugger")
          if (initialized) {
               if (executingSession.underDebug) {
                    // Aborts any active process and replaces debuggingThread with a finishing
                    // thread, which the join below waits for.
                    kickOffFinishing()
                    executingSession.turnDebugOFF()
               }
          }
          if (::debuggingThread.isInitialized) {
               debuggingThread.join()
          }
          print("Debugger is stopped.", NORMAL_OUTPUT)
     }

     override fun close() {
          // Teardown order: stop the IDE session, remove the listener, stop the thread, close both
          // sessions, then release the connection. If the thread survives 5000 ms, the
          // RuntimeException leaves the sessions and the connection open.
          trace("Closing the debugger")
          if (::xSession.isInitialized)
              xSession.stop()
          XDebuggerManager.getInstance(project).breakpointManager.removeBreakpointListener(xbpType, lineBreakpointHandler)
          // The debuggingThread has to be gracefully stopped and deactivated
          if (::debuggingThread.isInitialized)
               if (debuggingThread.isAlive) {
                    issueCommand(StopCommand)
                    debuggingThread.join(5000L)
                    if (debuggingThread.isAlive)
                         throw RuntimeException("Failed to stop the debugging process (current state: $state)")
               }
          initialized = false
          // Both the sessions must be properly released
          if (::debuggingSession.isInitialized)
               debuggingSession.close()
          if (::executingSession.isInitialized)
               executingSession.close()
          debuggingConnectionRef?.apply {
               close()
               debuggingConnectionRef = null
          }
          trace("Debugger is closed.")
     }

     private fun kickOffMainLoop() {
          assert(!debuggingSession.processIsActive) { "Attempting start debugging when already is active (state: ${debuggingSession.state})" }
          // The thread runs performMainLoop; debugEnd and close join it later through this field.
          debuggingThread = Thread(::performMainLoop, "Oracle Debugging").apply { start() }
          Thread.sleep(10L)
     }

     private fun performMainLoop() {
          // Set on the loop thread before the loop starts, so mainLoopIteration treats the first
          // iterations as the start of execution.
          beginning = true
          debuggingSession.performMainLoop()
     }

     // completion of the debug session

     private fun kickOffFinishing() {
          // An active process is aborted before the finishing loop takes over the debugging
          // session.
          if (debuggingSession.processIsActive) {
               debuggingSession.abortTheProcess()
          }
          debuggingThread = Thread(::performFinishing, "Oracle Debugging (finishing)").apply { start() }
          Thread.sleep(10L)
     }

     private fun performFinishing() {
          debuggingSession.performFinishLoop()
     }

     fun issueCommand(command: DebugCommand) {
          debuggingSession.issueCommand(command)
     }

     /**
      * Called by the debugging session on each loop iteration; the starting check relies on
      * ProcessState order, covering STATE_STARTING_UP up to but not including STATE_COMPLETING.
      */
     fun mainLoopIteration(state: ProcessState) {
          val starting = state >= STATE_STARTING_UP && state < STATE_COMPLETING
          if (startingUp && starting)
               doOnStart()

          val stpDepth = debuggingSession.stackDepth
          // With no meaningful script the top frame is only a wrapper: at depth 0 or 1 it issues
          // StepIntoCommand, so execution enters the called program.
          if (!scriptIsMeaningful && stpDepth < 2) {
               // without a meaningful script, step into the called program automatically
               issueCommand(StepIntoCommand)
          }

          when (debuggingSession.reason) {
               // Reaching a breakpoint ends the beginning phase, so the automatic resume below
               // does not override the stop.
               REASON_BREAKPOINT -> beginning = false
               else -> {
                    // just ignore
               }
          }

          // at the beginning of the execution either pause or run on, depending on the settings
          if (beginning && debuggingSession.goingToRelax() && stpDepth > 0) {
               // Runs once per run, at the first point where the session is about to pause with a
               // frame on the stack. If pauseAtBegin is set, it stays paused and the flag is
               // cleared; otherwise it resumes in the current stepping mode.
               if (pauseAtBegin)// executes only once
                    pauseAtBegin = false
               else {
                    when (steppingMode) {
                         SteppingMode.STEPPING_GRACEFUL -> issueCommand(GracefulResumeCommand)
                         SteppingMode.STEPPING_NATIVE -> issueCommand(ResumeCommand)
                    }
               }
               beginning = false
          }
     }

     private fun doOnStart() {
          // Breakpoints are sent under a read action, because initBreakpoints reads the breakpoint
          // model; clearing startingUp makes this run only once per run.
          ApplicationManager.getApplication().runReadAction(Runnable {
               xSession.initBreakpoints()
          })
          val steppingMode = steppingMode
          print("Debugger started in ${steppingMode.displayName.get()} mode. Probe version: ${debuggingSession.probeVersion}", SYSTEM_OUTPUT)
          startingUp = false
     }

     // registering a line breakpoint for debugging
     private fun registerLineBreakpoint(xbp: XLineBreakpoint<OraLineBreakpointProperties>) {
          // On a cache miss, breakpoints in the script file are prepared against scriptFirstLineNr
          // and all others through the line mapper. A failed preparation is only traced, and no
          // command is issued.
          val bp = lineBreakpoints[xbp] ?: run {
               val r = if (xbp.fileUrl == scriptVirtualFile?.url)
                            OracleDebugHelper.prepareScriptLineBreakpoint(xbp, scriptFirstLineNr)
                       else
                            OracleDebugHelper.prepareProgramLineBreakpoint(xbp, project, lineMapper)
               if (r !is SuccessfulResult<*>) {
                    trace("Failed to prepare line breakpoint: ${r.problem}")
                    return
               }
               (r.value as OraRealLineBreakpoint).also { lineBreakpoints[xbp] = it }
          }
          try {
               // When registration completes, the breakpoint is marked verified if active, invalid
               // with its problem if not appropriate, and otherwise left unmarked.
               val command = RegisterBreakpointCommand(bp) {
                    if (bp.active)
                         xSession.setBreakpointVerified(bp.xBreakpoint)
                    else if (!bp.appropriate)
                         xSession.setBreakpointInvalid(bp.xBreakpoint, bp.problem)
               }
               issueCommand(command)
          }
          catch (e: Exception) {
               // An exception from building or issuing the command marks the breakpoint invalid
               // with the exception's class and message.
               val problemMessage = "Problem preparing breakpoint $bp: ${e.javaClass.simpleName}: ${e.message}"
               trace(problemMessage)
               xSession.setBreakpointInvalid(bp.xBreakpoint, problemMessage)
          }
     }

     private fun deregisterLineBreakpoint(xbp: XLineBreakpoint<OraLineBreakpointProperties>) {
          // Breakpoints that were never prepared are ignored; deregistration needs no completion
          // callback.
          val bp = lineBreakpoints[xbp] ?: return
          val command = DeregisterBreakpointCommand(bp) {}
          issueCommand(command)
     }

     // XSuspendContext and its relatives

     private class SuspendedContext(private val stack: OraStack) : XSuspendContext() {
          override fun getActiveExecutionStack(): OraStack = stack
          override fun getExecutionStacks(): Array<OraStack> = arrayOf(stack)
     }

     private object EmptySuspendedContext : XSuspendContext() {
     }

     fun retrieveAdditionalData() {
          retrieveVariables()
     }

     private fun retrieveVariables() {
          val depth = debuggingSession.stackDepth
          if (depth == 0) {
               return
          }
          val topFrame = stack?.topFrame
          if (topFrame == null) {
               return
          }
     }

     /**
      * Posts the work to the EDT without waiting for it.
      */
     private fun inUI(what: () -> Unit) = ApplicationManager.getApplication().invokeLater(what)

     private fun trace(message: String) = printTrace("Controller", message)

     fun printTrace(sourceName: String, message: String) {
         // Tracing prints only while the database.debug.trace registry key is on, with the source
         // name in the debug colour and the message in the verbose colour.
         if (Registry.`is`("database.debug.trace")) {
              print("$sourceName: ", LOG_DEBUG_OUTPUT, false)
              print(message, LOG_VERBOSE_OUTPUT, true)
         }
     }

     private fun print(text: String, contentType: ConsoleViewContentType, eoln: Boolean = true) {
          // If there is no IDE session or console yet, the text goes to standard output instead.
          inUI {    // let it sink into the Swing thread
               val consoleView = if (::xSession.isInitialized) xSession.consoleView else null
               if (consoleView != null) {
                    consoleView.print(text, contentType)
                    if (eoln)
                       consoleView.print("\n", contentType)
               }
               else
                    print("$text${if (eoln) "\n" else ""}")
          }
     }

     fun stateTransition(oldState: ProcessState, newState: ProcessState) {
          if (!newState.isInteractive)
               lastPosition = null
          inUI {
               doStateTransition(newState)
          }
     }

     private fun doStateTransition(state: ProcessState) {
          // Running, starting and completing states mark the session as resumed; COMPLETED and
          // FAIL also report the finish, while FINISHED and BROKEN only report it.
          when (state) {
               STATE_STARTING_UP -> xSession.sessionResumed()
               STATE_RESUMING,
               STATE_RUNNING ->
                 xSession.sessionResumed()
               STATE_COMPLETING,
               STATE_FINISHING ->
                    xSession.sessionResumed()
               STATE_COMPLETED,
               STATE_FAIL      -> {
                    xSession.sessionResumed()
                    reportFinished(state)
               }
               STATE_FINISHED,
               STATE_BROKEN    ->
                    reportFinished(state)
               else            -> {
                    // just ignore
               }
          }
          // Pause is available only in graceful mode and only while the program is running.
          xSession.isPauseActionSupported = steppingMode == SteppingMode.STEPPING_GRACEFUL && state == STATE_RUNNING
     }

     private fun reportFinished(state: ProcessState) {
          if (!fusFinishSent) {
               fusLogger.logEvent(
                    project,
                    fusGroupId,
                    fusFinishedEventId,
                    FeatureUsageData().addData(fusResultStateKey, StringUtil.toLowerCase(state.name))
               )
               fusFinishSent = true
          }
     }

     // UI, VIEWS

     fun notifyUpdateUI(stack: List<OraPosition>, state: ProcessState) {
          // Only interactive states update the UI, and only when the top position differs from the
          // one last shown.
          if (state.isInteractive) {
               // the UI is updated only when the current position changes
               val position = stack.firstOrNull()
               if (position == lastPosition) {
                    return
               }
               lastPosition = position
               inUI { doUpdateUI(stack) }
          }
     }

     private fun doUpdateUI(stack: List<OraPosition>) {
          // positionReached hands the suspend context to the IDE, and the execution point is then
          // shown for any non-empty context.
          val suspendCtx = obtainSuspendContext(stack)
          xSession.positionReached(suspendCtx)
          if (suspendCtx != EmptySuspendedContext) {
               xSession.showExecutionPoint()
          }
     }

     private fun obtainSuspendContext(stackPositions: List<OraPosition>): XSuspendContext {
          val stack = OraStack(variableFinder, debuggingSession, evaluator)
          // Frame numbers run from the bottom of the stack: with 3 positions, index 0 (the top)
          // gets frame 3 and index 2 gets frame 1.
          for (position in stackPositions.withIndex()) {
               val p = position.value
               val f = stackPositions.size - position.index // нумеруем фреймы с конца
               when (p) {
                    is OraScriptPosition -> {
                         val svf = scriptVirtualFile
                         if (svf != null) {
                              // A script position maps to an editor line in the script file; with
                              // no script file it becomes a routine wrapper frame.
                              val x = createVirtualFilePosition(svf, scriptFirstLineNr + p.lineNr - 1)
                              stack.makeScriptFrame(f, p, x)
                         } else {
                              stack.makeRoutineWrapperFrame(f, p)
                         }
                    }
                    is OraProgramPosition -> {
                         val source = sources.getProgramSource(p.program)
                         // The Oracle line is mapped to the file line of the program's model
                         // element; if no source is found the frame is unknown.
                         val fileLine = lineMapper.mapOraToFile(source?.modelElement, p.lineNr)
                         val programPosition = if (source != null) SqlProgramPosition(source, fileLine) else null
                         when {
                              programPosition != null -> {
                                   stack.makeProgramFrame(f, p, programPosition)
                              }
                              else -> {
                                   stack.makeUnknownFrame(f, p)
                              }
                         }
                    }
                    is OraUnknownPosition -> {
                         stack.makeUnknownFrame(f, p)
                    }
               }
          }
          this.stack = stack// saving this object for later use
          return SuspendedContext(stack)
     }

    /**
     * Turns IDE debugger actions into debugging-session commands, mostly only when the current
     * state allows them.
     */
    inner class OraDebugProcess (xSession: XDebugSession) : SqlDebugProcess(xSession) {

         override fun registerAdditionalActions(leftToolbar: DefaultActionGroup, topToolbar: DefaultActionGroup, settings: DefaultActionGroup) {
         }

         override fun startStepInto(context: XSuspendContext?) {
            // Stepping is accepted only in STATE_RELAXING, when the program is stopped; in any
            // other state it is ignored.
            if (state == STATE_RELAXING)
                issueCommand(StepIntoCommand)
         }

         override fun startForceStepInto(context: XSuspendContext?) {
            if (state == STATE_RELAXING)
                issueCommand(StepIntoCommand)
         }

         override fun startStepOver(context: XSuspendContext?) {
              if (state == STATE_RELAXING) when (steppingMode) {
                   SteppingMode.STEPPING_GRACEFUL -> {
                        val position = debuggingSession.stack.firstOrNull()
                        if(position != null) {
                             issueCommand(GracefulStepOverCommand(debuggingSession.stackDepth, position.lineNr))
                        } else
                        // without a current position, a step into is performed instead
                             issueCommand(StepIntoCommand)
                   }
                   SteppingMode.STEPPING_NATIVE ->
                       issueCommand(StepOverCommand)
                   else -> {
                   }
            }
         }

         override fun startStepOut(context: XSuspendContext?) {
              if (state == STATE_RELAXING) when (steppingMode) {
                   SteppingMode.STEPPING_GRACEFUL ->
                       issueCommand(GracefulStepOutCommand(debuggingSession.stackDepth))
                   SteppingMode.STEPPING_NATIVE ->
                       issueCommand(StepOutCommand(debuggingSession.stackDepth))
                   else -> {
                   }
              }
         }

         override fun runToPosition(position: XSourcePosition, context: XSuspendContext?) {
            val position1 = position.file
            val lineNr = position.line
            if (position1 == scriptVirtualFile) {
                val lineNr1 = lineNr - scriptFirstLineNr + 1// convert to the script line numbering
                when (steppingMode) {
                    SteppingMode.STEPPING_GRACEFUL ->
                        issueCommand(GracefulRunToPositionInScriptCommand(lineNr1))
                    SteppingMode.STEPPING_NATIVE ->
                        issueCommand(RunToPositionCommand(OraScriptPosition(lineNr1)))
                    else -> {
                    }
                }
            }
            else {
                 // Other files are resolved to a program position through the line mapper; a
                 // failure is only traced, with the line shown one-based.
                 val pr = OracleDebugHelper.findOraPositionByVirtualFileLine(position1, lineNr, project, lineMapper)
                 if (pr is SuccessfulResult) {
                     when (steppingMode) {
                         SteppingMode.STEPPING_GRACEFUL ->
                             issueCommand(GracefulRunToPositionInProgramCommand(pr.value.position))
                         SteppingMode.STEPPING_NATIVE ->
                             issueCommand(RunToPositionCommand(pr.value.position))
                         else -> {
                         }
                     }
                 } else if (pr is ProblematicResult) {
                        trace("Cannot run to position ${position1.presentableUrl}:${lineNr + 1}: ${pr.problem}")
                    }
                }
         }

         override fun startPausing() {
              // Pause is accepted only while the program is starting, resuming or running.
              if (state == STATE_RESUMING || state == STATE_RUNNING || state == STATE_STARTING_UP)
                 issueCommand(PauseCommand)
         }

         override fun resume(context: XSuspendContext?) {
            if (state == STATE_RELAXING) {
                issueCommand(
                    if (steppingMode == SteppingMode.STEPPING_GRACEFUL)
                        GracefulResumeCommand
                    else
                        ResumeCommand
                )
            }
         }

         override fun stop() {
            // Stop is issued only between STATE_ASLEEP and STATE_COMPLETING, both excluded, so a
            // finished or finishing process gets no second stop.
            if (state > STATE_ASLEEP && state < STATE_COMPLETING)
                issueCommand(StopCommand)
         }

         override fun checkCanPerformCommands(): Boolean {
            // In graceful mode commands are always accepted; in native mode only while the state
            // is interactive.
            return state.isInteractive || steppingMode == SteppingMode.STEPPING_GRACEFUL
         }

         override fun getBreakpointHandlers(): Array<XBreakpointHandler<*>> {
            return arrayOf<XBreakpointHandler<*>>(lineBreakpointHandler)
         }

         override fun checkCanInitBreakpoints(): Boolean {
            // Breakpoints can be initialized only after initRemote and only while the process is
            // in the starting-to-running range.
            return ::debuggingSession.isInitialized && state >= STATE_STARTING_UP && state < STATE_COMPLETING
         }

         override fun getEvaluator(): XDebuggerEvaluator? {
            return this@OraDebugController.evaluator
         }

    }

    inner class Evaluator : XDebuggerEvaluator() {
         override fun evaluate(fragment: String, callback: XEvaluationCallback, expressionPosition: XSourcePosition?) {
              // The fragment analyzer picks the route: scalar expressions are evaluated and shown
              // as values, code-flow fragments are executed and report an OK message, and unknown
              // fragments get an error value.
              val info = fragmentAnalyzer.analyze(fragment)
              if (info is ScalarExpressionFragmentInfo) {// expression
                   trace("Asked to evaluate: $fragment at position $expressionPosition, type $info")
                   // The callback runs when the debugging session has processed the command; a
                   // success is shown through toString, a problem as an ErrorValue.
                   val command = EvaluateExpressionCommand(fragment, info) { result ->
                        when (result) {
                             is SuccessfulResult<*> -> callback.evaluated(ScalarValue(result.value.toString()))
                             is ProblematicResult -> callback.evaluated(ErrorValue(result.problem))
                        }
                   }
                   debuggingSession.issueCommand(command)
              }
              else if (info is ColumnFragmentInfo) {// column or rowset
                   callback.evaluated(ErrorValue("ColumnFragment: not implemented yet"))
              }
              else if (info is CodeFlowFragmentInfo) {
                   // code flow fragments (statements etc.)
                   val command = ExecuteFragmentCommand(fragment, info) { result ->
                        when (result) {
                             is SuccessfulResult<*> -> callback.evaluated(OkValue(result.value.toString()))
                             is ProblematicResult -> callback.evaluated(ErrorValue(result.problem))
                        }
                   }
                   debuggingSession.issueCommand(command)
              }
              else if (info is UnknownFragmentInfo) {
                   val problem = "Unknown how to parse this expression."
                   callback.evaluated(ErrorValue(problem))
              }
         }

         override fun isCodeFragmentEvaluationSupported(): Boolean = false
    }

     /**
      * These value classes show only their text, with no icon, no type and no children.
      */
     class ScalarValue(val value: String): XValue() {
          override fun computePresentation(node: XValueNode, place: XValuePlace) {
               node.setPresentation(null, null, value, false)
          }
     }

     private class ErrorValue(val problem: String): XValue() {
          override fun computePresentation(node: XValueNode, place: XValuePlace) {
               node.setPresentation(null, null, problem, false)
          }
    }

     class OkValue(val message: String): XValue() {
          override fun computePresentation(node: XValueNode, place: XValuePlace) {
               node.setPresentation(null, null, message, false)
          }
     }

     /**
      * Serves both as the session's breakpoint handler and as the listener registered in
      * initLocal, so edits made while debugging also reach the debugging session.
      */
     private inner class OraLineBreakpointHandler: XBreakpointHandler<XLineBreakpoint<OraLineBreakpointProperties>>(OraLineBreakpointType::class.java), XBreakpointListener<XLineBreakpoint<OraLineBreakpointProperties>> {

          override fun registerBreakpoint(breakpoint: XLineBreakpoint<OraLineBreakpointProperties>) {
               if (breakpoint.isEnabled)
                    registerLineBreakpoint(breakpoint)
          }

          override fun unregisterBreakpoint(breakpoint: XLineBreakpoint<OraLineBreakpointProperties>, temporary: Boolean) {
              val bp = lineBreakpoints[breakpoint]
              // Only cached breakpoints with a positive id get a deregister command; the cache
              // entry is kept for a later registration.
              if (bp != null && bp.id > 0) {
                   deregisterLineBreakpoint(breakpoint)
              }
          }

          override fun breakpointChanged(breakpoint: XLineBreakpoint<OraLineBreakpointProperties>) {
              val bp = lineBreakpoints[breakpoint]
              // A change deregisters the old breakpoint, drops the cached one so it is prepared
              // again from the new location, and registers it again if it is enabled.
              if (bp != null && bp.id > 0) {
                   deregisterLineBreakpoint(breakpoint)
              }
              lineBreakpoints.remove(breakpoint)
              if (breakpoint.isEnabled) {
                   registerLineBreakpoint(breakpoint)
              }
          }
     }

     companion object {

          /**
           * Group, event and key names for the usage statistics logged in getReady and
           * reportFinished.
           */
          const val fusGroupId = "database.oracle.debug"
          const val fusStartedEventId = "started"
          const val fusFinishedEventId = "finished"
          const val fusSteppingModeKey = "stepping-mode"
          const val fusSteppingModeGraceful = 1
          const val fusSteppingModeNative = 2
          const val fusSteppingPauseAtBeginKey = "stepping-pauseAtBegin"
          const val fusResultStateKey = "result-state"

          /**
           * Resolved once when the class is loaded; if the breakpoint type extension is missing,
           * this throws IllegalStateException.
           */
          private val xbpType = XBreakpointType.EXTENSION_POINT_NAME.findExtension(OraLineBreakpointType::class.java) ?: throw IllegalStateException("Cannot get the breakpoint type (class: ${OraLineBreakpointType::class.java.simpleName})")
     }
}
