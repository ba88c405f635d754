// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger;

import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XSuspendContext;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What a debugger does for the session's buttons: step, resume, pause, stop; its breakpoint handlers and evaluator. */
public abstract class XDebugProcess {
  /**
   * Session ignored; the platform's keeps it for getSession().
   */
  protected XDebugProcess(@NotNull XDebugSession session) {
  }

  public XBreakpointHandler<?> @NotNull [] getBreakpointHandlers() {
    return new XBreakpointHandler<?>[0];
  }

  public @Nullable XDebuggerEvaluator getEvaluator() {
    return null;
  }

  public void startStepOver(@Nullable XSuspendContext context) {
  }

  public void startStepInto(@Nullable XSuspendContext context) {
  }

  public void startForceStepInto(@Nullable XSuspendContext context) {
    startStepInto(context);
  }

  public void startStepOut(@Nullable XSuspendContext context) {
  }

  public void startPausing() {
  }

  public abstract void stop();

  public void resume(@Nullable XSuspendContext context) {
  }

  public void runToPosition(@NotNull XSourcePosition position, @Nullable XSuspendContext context) {
  }

  public boolean checkCanPerformCommands() {
    return true;
  }

  public boolean checkCanInitBreakpoints() {
    return true;
  }

  public void registerAdditionalActions(@NotNull DefaultActionGroup leftToolbar, @NotNull DefaultActionGroup topToolbar,
                                        @NotNull DefaultActionGroup settings) {
  }
}
