// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger.frame;

import org.jetbrains.annotations.NotNull;

/** A value with the name it is shown under. */
public abstract class XNamedValue extends XValue {
  protected final String myName;

  protected XNamedValue(@NotNull String name) {
    myName = name;
  }

  public final @NotNull String getName() {
    return myName;
  }
}
