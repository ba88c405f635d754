// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui;

import org.jetbrains.annotations.NotNull;

/** Takes text in parts, each with its attributes. */
public interface ColoredTextContainer {
  void append(@NotNull String fragment, @NotNull SimpleTextAttributes attributes);
}
