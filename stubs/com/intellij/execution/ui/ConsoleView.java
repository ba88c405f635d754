// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.execution.ui;

import org.jetbrains.annotations.NotNull;

/** A console that shows text as it comes. */
public interface ConsoleView {
  void print(@NotNull String text, @NotNull ConsoleViewContentType contentType);
}
