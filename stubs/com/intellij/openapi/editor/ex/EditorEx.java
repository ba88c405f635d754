// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.editor.ex;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

/** An editor as its settings providers see it. */
public interface EditorEx {
  /** The component that shows the text and takes the input. */
  @NotNull JComponent getContentComponent();

  void installPopupHandler(@NotNull EditorPopupHandler handler);
}
