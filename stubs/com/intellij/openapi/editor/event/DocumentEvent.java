// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Document;

import org.jetbrains.annotations.NotNull;

/** One change of a document. */
public class DocumentEvent {
  /**
   * The document is dropped here.
   */
  public DocumentEvent(@NotNull Document document) {
  }
}
