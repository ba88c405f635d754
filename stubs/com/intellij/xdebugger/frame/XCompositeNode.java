// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger.frame;

import org.jetbrains.annotations.NotNull;

/** A node of the variables view that takes children, maybe in parts, the last part marked. */
public interface XCompositeNode {
  void addChildren(@NotNull XValueChildrenList children, boolean last);

  void setErrorMessage(@NotNull String errorMessage);
}
