// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger.breakpoints;

import org.jetbrains.annotations.NotNull;

/** Hears breakpoints of a type come, go and change. */
public interface XBreakpointListener<B extends XBreakpoint<?>> {
  default void breakpointAdded(@NotNull B breakpoint) {
  }

  default void breakpointChanged(@NotNull B breakpoint) {
  }
}
