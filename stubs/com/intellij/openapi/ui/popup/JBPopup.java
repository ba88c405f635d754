// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import org.jetbrains.annotations.NotNull;

import java.awt.Component;

/** A popup window, shown below a component or where the data context's component is. */
public interface JBPopup {
  void showUnderneathOf(@NotNull Component component);

  void showInBestPositionFor(@NotNull DataContext dataContext);
}
