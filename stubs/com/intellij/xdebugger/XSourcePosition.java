// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

/** A line (0-based) of a file. */
public interface XSourcePosition {
  int getLine();

  @NotNull VirtualFile getFile();
}
