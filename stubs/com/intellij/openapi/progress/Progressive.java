// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.progress;

import org.jetbrains.annotations.NotNull;

/** A task that runs under a progress indicator. */
public interface Progressive {
  void run(@NotNull ProgressIndicator indicator);
}
