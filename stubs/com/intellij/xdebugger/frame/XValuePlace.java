// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger.frame;

/** Where a value is shown. */
public enum XValuePlace {
  TREE,
  TOOLTIP
}
