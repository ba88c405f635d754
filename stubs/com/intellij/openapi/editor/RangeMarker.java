// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.editor;

import org.jetbrains.annotations.NotNull;

/** A range of a document's text that moves with its edits. */
public interface RangeMarker {
  @NotNull Document getDocument();

  int getStartOffset();
}
