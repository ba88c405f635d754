// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger.evaluation;

import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XValue;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Evaluates an expression the user typed at a stop. */
public abstract class XDebuggerEvaluator {
  public abstract void evaluate(@NotNull String expression, @NotNull XEvaluationCallback callback, @Nullable XSourcePosition expressionPosition);

  public boolean isCodeFragmentEvaluationSupported() {
    return true;
  }

  public interface XEvaluationCallback {
    void evaluated(@NotNull XValue result);
  }
}
