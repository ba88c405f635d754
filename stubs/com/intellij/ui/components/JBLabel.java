// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui.components;

import javax.swing.JLabel;

import org.jetbrains.annotations.NotNull;

public class JBLabel extends JLabel {
  public JBLabel(@NotNull String text) {
    super(text);
  }
}
