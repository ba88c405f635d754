// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger.frame;

import com.intellij.ui.ColoredTextContainer;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A frame of a stack: its source position, its text in the frames view, its variables as children. */
public abstract class XStackFrame extends XValueContainer {
  public @Nullable XSourcePosition getSourcePosition() {
    return null;
  }

  public @Nullable XDebuggerEvaluator getEvaluator() {
    return null;
  }

  public void customizePresentation(@NotNull ColoredTextContainer component) {
    // Shows toString or null; the platform's shows file:line.
    component.append(String.valueOf(getSourcePosition()), com.intellij.ui.SimpleTextAttributes.REGULAR_ATTRIBUTES);
  }
}
