// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui.components;

import java.awt.Component;
import javax.swing.JScrollPane;

/** A scroll pane around a view. */
public class JBScrollPane extends JScrollPane {
  public JBScrollPane(Component view) {
    super(view);
  }
}
