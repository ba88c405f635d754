// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.event.DocumentListener;

import org.jetbrains.annotations.NotNull;

/** The text of an editor. */
public interface Document {
  @NotNull String getText();

  void addDocumentListener(@NotNull DocumentListener listener);

  /** The line (0-based) of the offset. */
  default int getLineNumber(int offset) {
    String text = getText();
    int line = 0;
    // Past-end offsets clamp; the platform throws.
    for (int i = 0; i < offset && i < text.length(); i++) {
      if (text.charAt(i) == '\n') line++;
    }
    return line;
  }
}
