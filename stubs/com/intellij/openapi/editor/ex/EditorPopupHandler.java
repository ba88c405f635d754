// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.editor.ex;

import java.awt.event.MouseEvent;

import org.jetbrains.annotations.NotNull;

/** Handles a mouse event in an editor that may open a popup; says whether it did. */
public interface EditorPopupHandler {
  boolean handlePopup(@NotNull MouseEvent event);
}
