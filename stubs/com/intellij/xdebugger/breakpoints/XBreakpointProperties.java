// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger.breakpoints;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The settings a breakpoint of a type keeps; saved as its state. */
public abstract class XBreakpointProperties<T> {
  public abstract @Nullable T getState();

  public abstract void loadState(@NotNull T state);
}
