// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger.frame;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** A thread's stack at a stop: its top frame, and all its frames on request. */
public abstract class XExecutionStack {
  /**
   * Name ignored; the platform's keeps it for getDisplayName().
   */
  protected XExecutionStack(@NotNull String displayName) {
  }

  public abstract @Nullable XStackFrame getTopFrame();

  public abstract void computeStackFrames(int firstFrameIndex, @NotNull XStackFrameContainer container);

  /** Takes the frames as they come. */
  public interface XStackFrameContainer {
    void addStackFrames(@NotNull List<? extends XStackFrame> stackFrames, boolean last);
  }
}
