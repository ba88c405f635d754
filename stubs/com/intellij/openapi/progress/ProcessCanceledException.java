// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.progress;

/** Thrown when the running task is cancelled; callers pass it on rather than handle it. */
public class ProcessCanceledException extends RuntimeException {
  public ProcessCanceledException() {
  }

  public ProcessCanceledException(Throwable cause) {
    super(cause);
  }
}
