// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.ex.EditorPopupHandler;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A text editor over a document, in a monospaced Swing text area (read-only for a viewer); the
 * document's changes show in it. The file type isn't drawn: no highlighting here.
 */
public class EditorTextField extends javax.swing.JPanel {
  private final Document myDocument;
  private final JTextArea myArea = new JTextArea();
  private final JScrollPane myScrollPane;

  public EditorTextField(@NotNull Document document, @Nullable Project project, @Nullable FileType fileType, boolean isViewer,
                         boolean oneLineMode) {
    super(new BorderLayout());
    myDocument = document;
    myArea.setText(document.getText());
    myArea.setEditable(!isViewer);
    myArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
    myArea.setRows(oneLineMode ? 1 : 10);
    document.addDocumentListener(new com.intellij.openapi.editor.event.DocumentListener() {
      @Override
      public void documentChanged(@NotNull com.intellij.openapi.editor.event.DocumentEvent event) {
        if (!myArea.getText().equals(myDocument.getText())) myArea.setText(myDocument.getText());
      }
    });
    myScrollPane = new JScrollPane(myArea);
    add(myScrollPane, BorderLayout.CENTER);
  }

  public @NotNull Document getDocument() {
    return myDocument;
  }

  /**
   * Typing changes only the area, not the document, unlike the platform, whose field text is the
   * document's.
   */
  public @NotNull String getText() {
    return myArea.getText();
  }

  /** Sets the document's text (a document of {@link EditorFactory}), and so the field's. */
  public void setText(@NotNull String text) {
    // Any other document keeps its text and only the area changes, unlike the platform, where
    // setText always sets the document.
    if (myDocument instanceof EditorFactory.TextDocument) ((EditorFactory.TextDocument)myDocument).setText(text);
    else myArea.setText(text);
  }

  /** Lets the provider set up the editor, which exists from the start here. */
  public void addSettingsProvider(@NotNull EditorSettingsProvider provider) {
    provider.customizeSettings(new EditorEx() {
      @Override
      public @NotNull JComponent getContentComponent() {
        return myArea;
      }

      @Override
      public JScrollPane getScrollPane() {
        return myScrollPane;
      }

      @Override
      public void installPopupHandler(@NotNull EditorPopupHandler handler) {
        myArea.addMouseListener(new java.awt.event.MouseAdapter() {
          @Override
          public void mousePressed(java.awt.event.MouseEvent e) {
            handler.handlePopup(e);
          }

          @Override
          public void mouseReleased(java.awt.event.MouseEvent e) {
            handler.handlePopup(e);
          }
        });
      }
    });
  }
}
