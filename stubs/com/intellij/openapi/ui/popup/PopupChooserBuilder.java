// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import org.jetbrains.annotations.NotNull;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;

/** Builds a popup list: a click or Enter on an item picks it, calls the callback and closes the popup. */
public final class PopupChooserBuilder<T> {
  private final JList<T> myList;
  private Consumer<? super T> myCallback = item -> {
  };

  @SuppressWarnings("unchecked")
  PopupChooserBuilder(@NotNull List<? extends T> items) {
    myList = new JList<>((T[])items.toArray());
  }

  public @NotNull PopupChooserBuilder<T> setRenderer(@NotNull ListCellRenderer<? super T> renderer) {
    myList.setCellRenderer(renderer);
    return this;
  }

  public @NotNull PopupChooserBuilder<T> setItemChosenCallback(@NotNull Consumer<? super T> callback) {
    myCallback = callback;
    return this;
  }

  public @NotNull JBPopup createPopup() {
    // A Swing popup menu holds the list, unlike the host's own popup window.
    JPopupMenu menu = new JPopupMenu();
    menu.add(myList);
    Runnable choose = () -> {
      T item = myList.getSelectedValue();
      menu.setVisible(false);
      if (item != null) myCallback.accept(item);
    };
    myList.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        choose.run();
      }
    });
    myList.registerKeyboardAction(e -> choose.run(), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
    return new JBPopup() {
      @Override
      public void showUnderneathOf(@NotNull Component component) {
        menu.show(component, 0, component.getHeight());
      }

      @Override
      public void showInBestPositionFor(@NotNull DataContext dataContext) {
        // Ignores the data context, unlike the host, which places the popup by it; the focused
        // component is used, and with none nothing shows.
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (owner != null) menu.show(owner, 0, owner.getHeight());
      }
    };
  }
}
