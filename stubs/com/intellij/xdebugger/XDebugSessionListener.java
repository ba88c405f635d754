// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger;

/** Hears a debug session stop at a position, go on, and end. */
public interface XDebugSessionListener {
  default void sessionPaused() {
  }

  default void sessionResumed() {
  }

  default void sessionStopped() {
  }
}
