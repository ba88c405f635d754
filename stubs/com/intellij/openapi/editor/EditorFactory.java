// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Makes documents. */
public final class EditorFactory {
  private static final EditorFactory ourInstance = new EditorFactory();

  private EditorFactory() {
  }

  public static @NotNull EditorFactory getInstance() {
    return ourInstance;
  }

  /** A document holding the text, which {@link TextDocument#setText} changes (its listeners told). */
  public @NotNull Document createDocument(@NotNull CharSequence text) {
    return new TextDocument(text.toString());
  }

  /** A document of a text in memory. */
  public static final class TextDocument implements Document {
    private String myText;
    private final List<DocumentListener> myListeners = new CopyOnWriteArrayList<>();

    private TextDocument(String text) {
      myText = text;
    }

    @Override
    public @NotNull String getText() {
      return myText;
    }

    public void setText(@NotNull String text) {
      // No write action is needed here; the platform's documents require one.
      myText = text;
      DocumentEvent event = new DocumentEvent(this);
      for (DocumentListener listener : myListeners) listener.documentChanged(event);
    }

    @Override
    public void addDocumentListener(@NotNull DocumentListener listener) {
      myListeners.add(listener);
    }
  }
}
