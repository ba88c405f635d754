// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import org.jetbrains.annotations.NotNull;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/** Runs actions and shows action groups as toolbars. */
public final class ActionUtil {
  private ActionUtil() {
  }

  /**
   * A toolbar of the group's actions, one button each; each action's update runs every half second
   * while the toolbar shows, in the data context of the target component (see {@link DataContext}).
   */
  public static @NotNull JComponent createToolbarComponent(@NotNull JComponent target, @NotNull String place, @NotNull ActionGroup group,
                                                           boolean horizontal) {
    JToolBar toolbar = new JToolBar(horizontal ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL);
    toolbar.setFloatable(false);
    DataContext context = dataContext(target);
    Map<AnAction, AbstractButton> buttons = new HashMap<>();
    for (AnAction action : group.getChildren()) {
      Presentation template = action.createPresentation();
      JButton button = new JButton(template.getIcon());
      if (template.getIcon() == null) button.setText(template.getText());
      button.setToolTipText(template.getText());
      button.setFocusable(false);
      button.addActionListener(
        (ActionEvent e) -> action.actionPerformed(new AnActionEvent(action.createPresentation(), place, context, null)));
      buttons.put(action, button);
      toolbar.add(button);
    }
    Runnable update = () -> buttons.forEach((action, button) -> {
      AnActionEvent e = new AnActionEvent(action.createPresentation(), place, context, null);
      action.update(e);
      button.setVisible(e.getPresentation().isVisible());
      button.setEnabled(e.getPresentation().isEnabled());
      String description = e.getPresentation().getDescription();
      button.setToolTipText(description == null ? e.getPresentation().getText() : e.getPresentation().getText() + ": " + description);
    });
    Timer timer = new Timer(500, e -> update.run());
    toolbar.addHierarchyListener(e -> {
      if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0) return;
      if (toolbar.isShowing()) timer.start();
      else timer.stop();
    });
    update.run();
    return toolbar;
  }

  /** What the target and the components around it give, the nearest first. */
  private static DataContext dataContext(Component target) {
    return dataId -> {
      for (Component c = target; c != null; c = c.getParent()) {
        if (c instanceof com.intellij.openapi.actionSystem.DataProvider) {
          Object data = ((com.intellij.openapi.actionSystem.DataProvider)c).getData(dataId);
          if (data != null) return data;
        }
      }
      return null;
    };
  }

  public static void performActionDumbAwareWithCallbacks(@NotNull AnAction action, @NotNull AnActionEvent e) {
    // No action listeners are told before or after here, unlike the platform, which fires them.
    action.update(e);
    if (e.getPresentation().isEnabled()) action.actionPerformed(e);
  }
}
