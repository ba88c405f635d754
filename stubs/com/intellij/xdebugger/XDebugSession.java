// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger;

/** A debug session of the IDE: the process it shows. */
public interface XDebugSession {
  XDebugProcess getDebugProcess();
}
