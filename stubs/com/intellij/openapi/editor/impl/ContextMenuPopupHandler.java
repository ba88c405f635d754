// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.editor.ex.EditorPopupHandler;
import com.intellij.ui.PopupHandler;

import java.awt.event.MouseEvent;

import org.jetbrains.annotations.NotNull;

public abstract class ContextMenuPopupHandler implements EditorPopupHandler {
  /** Opens one fixed action group as the editor's context menu. */
  public static class Simple extends ContextMenuPopupHandler {
    private final ActionGroup myGroup;

    public Simple(@NotNull ActionGroup group) {
      myGroup = group;
    }

    @Override
    public boolean handlePopup(@NotNull MouseEvent event) {
      return PopupHandler.showIfPopupTrigger(event, myGroup, "EditorPopup");
    }
  }
}
