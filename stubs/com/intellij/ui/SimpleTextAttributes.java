// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui;

import java.awt.Font;

/** How a text part is drawn: its font style. */
public final class SimpleTextAttributes {
  public static final SimpleTextAttributes REGULAR_ATTRIBUTES = new SimpleTextAttributes(Font.PLAIN);

  private final int myStyle;

  public SimpleTextAttributes(int style) {
    myStyle = style;
  }

  public int getStyle() {
    return myStyle;
  }
}
