// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger.impl;

import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionListener;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.frame.XSuspendContext;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A debug session: its process, console and current stop; it hands the project's breakpoints to
 * the process's handlers, keeps what became of each, and tells its listeners of stops, resumes
 * and the end.
 */
public class XDebugSessionImpl implements XDebugSession {
  private final Project myProject;
  private final ConsoleView myConsoleView;
  private final List<XDebugSessionListener> myListeners = new CopyOnWriteArrayList<>();
  private final Map<XBreakpoint<?>, String> myBreakpointStates = new ConcurrentHashMap<>();
  private XDebugProcess myProcess;
  private volatile XSuspendContext mySuspendContext;
  private volatile boolean myPauseActionSupported;
  private volatile boolean myStopped;

  public XDebugSessionImpl(@NotNull Project project, @NotNull ConsoleView consoleView) {
    myProject = project;
    myConsoleView = consoleView;
  }

  /** Takes the process its debugger made for this session. */
  public void init(@NotNull XDebugProcess process) {
    // Only stores it; the platform's init also calls initBreakpoints when checkCanInitBreakpoints
    // allows.
    myProcess = process;
  }

  @Override
  public XDebugProcess getDebugProcess() {
    return myProcess;
  }

  public @NotNull ConsoleView getConsoleView() {
    return myConsoleView;
  }

  public void addSessionListener(@NotNull XDebugSessionListener listener) {
    myListeners.add(listener);
  }

  public boolean isPauseActionSupported() {
    return myPauseActionSupported;
  }

  public void setPauseActionSupported(boolean supported) {
    myPauseActionSupported = supported;
  }

  /** Hands each breakpoint of the project to the handler of its type. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void initBreakpoints() {
    for (XBreakpointHandler handler : myProcess.getBreakpointHandlers()) {
      List<XBreakpoint<?>> breakpoints = XDebuggerManager.getInstance(myProject).getBreakpointManager().getBreakpoints(handler.getBreakpointTypeClass());
      for (XBreakpoint<?> breakpoint : breakpoints) {
        if (breakpoint.isEnabled()) handler.registerBreakpoint(breakpoint);
      }
    }
  }

  public void setBreakpointVerified(@NotNull XBreakpoint<?> breakpoint) {
    myBreakpointStates.put(breakpoint, "verified");
  }

  public void setBreakpointInvalid(@NotNull XBreakpoint<?> breakpoint, @Nullable String errorMessage) {
    myBreakpointStates.put(breakpoint, "invalid: " + errorMessage);
  }

  /** What became of the breakpoint: verified, invalid with the reason, or null while unknown. */
  public @Nullable String getBreakpointState(@NotNull XBreakpoint<?> breakpoint) {
    return myBreakpointStates.get(breakpoint);
  }

  public @Nullable XSuspendContext getSuspendContext() {
    return mySuspendContext;
  }

  public void positionReached(@NotNull XSuspendContext suspendContext) {
    mySuspendContext = suspendContext;
    for (XDebugSessionListener listener : myListeners) listener.sessionPaused();
  }

  /** The editor would show the stop's line; the stop is kept for the listeners. */
  public void showExecutionPoint() {
  }

  public void sessionResumed() {
    mySuspendContext = null;
    for (XDebugSessionListener listener : myListeners) listener.sessionResumed();
  }

  /** Clears the last run's stop before the next. */
  public void reset() {
    mySuspendContext = null;
  }

  /** The views are drawn afresh for a new run; here there are none. */
  public void rebuildViews() {
  }

  /**
   * Only tells listeners; the platform's stop also stops the debug process.
   */
  public void stop() {
    if (myStopped) return;
    myStopped = true;
    for (XDebugSessionListener listener : myListeners) listener.sessionStopped();
  }
}
