// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.execution.configurations;

import org.jetbrains.annotations.NotNull;

/** The command-line parameters of a process being set up: no process is started here, so none is kept. */
public final class ParametersList {
  /** Adds a Java system property, {@code -Dname=value}. */
  public void addProperty(@NotNull String name, @NotNull String value) {
  }
}
