// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger;

import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.breakpoints.XBreakpointManager;
import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The debugger part of a project: its breakpoints. */
public final class XDebuggerManager {
  /**
   * Kept for good; the platform's dies with its project.
   */
  private static final Map<Project, XDebuggerManager> ourManagers = new ConcurrentHashMap<>();

  private final XBreakpointManager myBreakpointManager = new XBreakpointManager();

  public static @NotNull XDebuggerManager getInstance(@NotNull Project project) {
    return ourManagers.computeIfAbsent(project, p -> new XDebuggerManager());
  }

  public @NotNull XBreakpointManager getBreakpointManager() {
    return myBreakpointManager;
  }
}
