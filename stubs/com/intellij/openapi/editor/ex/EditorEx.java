// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.editor.ex;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An editor as its settings providers see it. */
public interface EditorEx {
  /** The component that shows the text and takes the input. */
  @NotNull JComponent getContentComponent();

  void installPopupHandler(@NotNull EditorPopupHandler handler);

  /** The scroll pane around the editor's text. */
  default @Nullable javax.swing.JScrollPane getScrollPane() {
    return (javax.swing.JScrollPane)javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JScrollPane.class, getContentComponent());
  }

  /**
   * For both bars, false means as needed here; the platform hides them.
   */
  default void setVerticalScrollbarVisible(boolean visible) {
    javax.swing.JScrollPane pane = getScrollPane();
    if (pane != null) pane.setVerticalScrollBarPolicy(visible ? javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS : javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
  }

  default void setHorizontalScrollbarVisible(boolean visible) {
    javax.swing.JScrollPane pane = getScrollPane();
    if (pane != null) pane.setHorizontalScrollBarPolicy(visible ? javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS : javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  }
}
