// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.progress;

/** Progress of a running task; the tasks here report none. */
public interface ProgressIndicator {
}
