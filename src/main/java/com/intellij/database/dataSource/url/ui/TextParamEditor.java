/*
 * Wraps a text field as a parameter editor: getText and setText go straight to the field, and
 * every edit of the field's document calls fireChanged, including edits made through setText.
 */
package com.intellij.database.dataSource.url.ui;

import com.intellij.database.dataSource.url.DataInterchange;
import com.intellij.database.dataSource.url.FieldSize;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;

/** A parameter editor that is one text field; each edit fires a change. */
public class TextParamEditor extends ParamEditorBase<JBTextField> {
  public TextParamEditor(@NotNull DataInterchange interchange, @NotNull @NlsContexts.Label String caption, @NotNull FieldSize size) {
    super(new JBTextField(), interchange, size, caption);
    // DocumentAdapter runs textChanged on each insert or remove, so replacing non-empty text with
    // non-empty text fires twice, once for the removal and once for the insertion.
    getEditorComponent().getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(@NotNull DocumentEvent e) {
        fireChanged();
      }
    });
  }

  @Override
  public @NotNull String getText() {
    return getEditorComponent().getText();
  }

  @Override
  public void setText(@NotNull String text) {
    getEditorComponent().setText(text);
  }
}
