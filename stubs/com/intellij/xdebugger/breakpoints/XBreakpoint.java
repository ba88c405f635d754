// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger.breakpoints;

/** A breakpoint the user set: enabled or not, with its type's properties. */
public interface XBreakpoint<P extends XBreakpointProperties> {
  boolean isEnabled();

  P getProperties();

  XBreakpointType<?, P> getType();
}
