// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.jetbrains.annotations.NotNull;

/** Shows an action group as a context menu on the platform's popup mouse gesture. */
public final class PopupHandler {
  private PopupHandler() {
  }

  public static void installPopupMenu(@NotNull JComponent component, @NotNull ActionGroup group, @NotNull String place) {
    component.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        showIfPopupTrigger(e, group, place);
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        showIfPopupTrigger(e, group, place);
      }
    });
  }

  /** Shows the group's menu at the event's point when the event is the popup gesture; says whether it was. */
  public static boolean showIfPopupTrigger(@NotNull MouseEvent e, @NotNull ActionGroup group, @NotNull String place) {
    if (!e.isPopupTrigger()) return false;
    createMenu(group, place).show(e.getComponent(), e.getX(), e.getY());
    return true;
  }

  /** A menu of the group's actions, each updated first so that its enabled state is current. */
  public static @NotNull JPopupMenu createMenu(@NotNull ActionGroup group, @NotNull String place) {
    return createMenu(group, place, dataId -> null);
  }

  /** As above, the actions run in the data context. */
  public static @NotNull JPopupMenu createMenu(@NotNull ActionGroup group, @NotNull String place,
                                               @NotNull com.intellij.openapi.actionSystem.DataContext context) {
    JPopupMenu menu = new JPopupMenu();
    for (AnAction action : group.getChildren()) {
      Presentation presentation = action.createPresentation();
      AnActionEvent event = new AnActionEvent(presentation, place, context, null);
      action.update(event);
      // Every child becomes an item, even one that update hid, and a nested group gives no
      // submenu, unlike the platform's menus.
      JMenuItem item = new JMenuItem(presentation.getText(), presentation.getIcon());
      item.setToolTipText(presentation.getDescription());
      item.setEnabled(presentation.isEnabled());
      item.addActionListener(ae -> action.actionPerformed(event));
      menu.add(item);
    }
    return menu;
  }
}
