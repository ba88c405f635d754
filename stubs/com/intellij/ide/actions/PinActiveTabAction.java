// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;
import org.jetbrains.annotations.NotNull;

/** Pins or unpins the selected tab. */
public final class PinActiveTabAction {
  private PinActiveTabAction() {
  }

  public static final class Toggle extends DumbAwareAction {
    public Toggle() {
      super("Pin Tab", "Keep the tab when the tabs that are not pinned are closed", null);
    }

    private static Content selected(@NotNull AnActionEvent e) {
      // Only the event's content manager is read, so editor tabs are never pinned here, unlike the
      // platform's action.
      ContentManager manager = e.getData(ContentManager.KEY);
      Content content = manager == null ? null : manager.getSelectedContent();
      return content != null && content.isPinnable() ? content : null;
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
      Content content = selected(e);
      e.getPresentation().setEnabled(content != null);
      e.getPresentation().setText(content != null && content.isPinned() ? "Unpin Tab" : "Pin Tab");
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
      Content content = selected(e);
      if (content != null) content.setPinned(!content.isPinned());
    }
  }
}
