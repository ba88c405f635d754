// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.progress;

/** Shows the progress of a long job and lets it be cancelled. */
public interface ProgressIndicator {
  void setText(String text);

  /** Throws ProcessCanceledException when the job was cancelled. */
  void checkCanceled();
}
