package com.intellij.database.dataSource.url.ui;

import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.ui.EditorSettingsProvider;

import javax.swing.JComponent;
import javax.swing.UIManager;

import org.jetbrains.annotations.NotNull;

/** Makes an editor field look like the plain text fields beside it: their font, colours and border. */
public class UniformLookSettingsProvider implements EditorSettingsProvider {
  @Override
  public void customizeSettings(@NotNull EditorEx editor) {
    // The look goes on the content component, which draws the text. The text field keys are read
    // anew on each call, so the current look-and-feel's values apply.
    JComponent content = editor.getContentComponent();
    content.setFont(UIManager.getFont("TextField.font"));
    content.setBackground(UIManager.getColor("TextField.background"));
    content.setForeground(UIManager.getColor("TextField.foreground"));
    content.setBorder(UIManager.getBorder("TextField.border"));
  }
}
