// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger.frame;

import org.jetbrains.annotations.Nullable;

/** Where the debugged program stopped: its execution stacks. */
public abstract class XSuspendContext {
  public @Nullable XExecutionStack getActiveExecutionStack() {
    return null;
  }

  public XExecutionStack[] getExecutionStacks() {
    return new XExecutionStack[0];
  }
}
