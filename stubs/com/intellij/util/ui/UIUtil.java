// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.ui;

import java.awt.Insets;

/** Constants of the UI's look. */
public final class UIUtil {
  /** The insets of a panel's content. */
  public static final Insets PANEL_REGULAR_INSETS = new Insets(8, 12, 8, 12);

  private UIUtil() {
  }
}
