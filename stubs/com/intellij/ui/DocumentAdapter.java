// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jetbrains.annotations.NotNull;

/** A Swing document listener that hears every kind of change as one text change. */
public abstract class DocumentAdapter implements DocumentListener {
  protected abstract void textChanged(@NotNull DocumentEvent e);

  @Override
  public void insertUpdate(DocumentEvent e) {
    textChanged(e);
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    textChanged(e);
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    textChanged(e);
  }
}
