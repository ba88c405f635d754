// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.progress;

/** Progress of a running task; the tasks here report none. */
public interface ProgressIndicator {
  /** Shows what the job does now; an indicator that shows nothing ignores it. */
  default void setText(String text) {
  }

  /** Throws ProcessCanceledException when the job was cancelled; an indicator that can't be cancelled never throws. */
  default void checkCanceled() {
  }
}
