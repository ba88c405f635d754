// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.execution.configurations;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** The command-line parameters of a process being set up. */
public final class ParametersList {
  private final List<String> myParameters = new ArrayList<>();

  /** Adds a Java system property, {@code -Dname=value}. */
  public void addProperty(@NotNull String name, @NotNull String value) {
    myParameters.add("-D" + name + "=" + value);
  }

  public @NotNull List<String> getList() {
    return List.copyOf(myParameters);
  }
}
