// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.ui;

import javax.swing.JComboBox;

/** A combo box of the given items. */
public class ComboBox<E> extends JComboBox<E> {
  public ComboBox(E[] items) {
    super(items);
  }
}
