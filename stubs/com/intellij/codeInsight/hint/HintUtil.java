// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.codeInsight.hint;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.jetbrains.annotations.NotNull;

public final class HintUtil {
  private static final Color ERROR_COLOR = new Color(0xFF, 0xDC, 0xDC);

  private HintUtil() {
  }

  /** The pale red that error hints are filled with. */
  public static @NotNull Color getErrorColor() {
    return ERROR_COLOR;
  }

  public static @NotNull JComponent createErrorLabel(@NotNull String text) {
    JLabel label = new JLabel(text);
    label.setOpaque(true);
    label.setBackground(ERROR_COLOR);
    return label;
  }
}
