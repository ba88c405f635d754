// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** An icon that draws nothing, of a size. */
public final class EmptyIcon implements Icon {
  /**
   * Unscaled here; the platform's scales with the UI.
   */
  public static final Icon ICON_13 = new EmptyIcon(13);

  private final int mySize;

  private EmptyIcon(int size) {
    mySize = size;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
  }

  @Override
  public int getIconWidth() {
    return mySize;
  }

  @Override
  public int getIconHeight() {
    return mySize;
  }
}
