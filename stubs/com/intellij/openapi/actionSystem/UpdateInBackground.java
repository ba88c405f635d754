// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem;

/** Marks an action whose update may run off the UI thread. */
public interface UpdateInBackground {
}
