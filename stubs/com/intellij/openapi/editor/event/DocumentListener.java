// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.editor.event;

import org.jetbrains.annotations.NotNull;

public interface DocumentListener {
  default void documentChanged(@NotNull DocumentEvent event) {
  }
}
