// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.ex.EditorPopupHandler;
import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A one-line text field whose basic completion (Ctrl+Space) offers the provider's items that start
 * with the text before the caret: a single match is put in at once, several are listed in a popup.
 */
public class TextFieldWithAutoCompletion<T> extends JPanel implements Document {
  private final JTextField myField = new JTextField();
  private final TextFieldWithAutoCompletionListProvider<T> myProvider;

  public TextFieldWithAutoCompletion(@Nullable Project project, @NotNull TextFieldWithAutoCompletionListProvider<T> provider,
                                     boolean showCompletionHint, @Nullable String text) {
    super(new BorderLayout());
    myProvider = provider;
    add(myField, BorderLayout.CENTER);
    myField.setText(text == null ? "" : text);
    if (showCompletionHint) myField.setToolTipText("Ctrl+Space completes");
    myField.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK), "completion");
    myField.getActionMap().put("completion", new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        complete();
      }
    });
  }

  /** The field computes its preferred size from the start, as its text component always exists. */
  public void ensureWillComputePreferredSize() {
  }

  /**
   * Here the field is its own document, unlike the platform class, which is an editor text field
   * over a separate document object.
   */
  public @NotNull Document getDocument() {
    return this;
  }

  @Override
  public @NotNull String getText() {
    return myField.getText();
  }

  public void setText(@Nullable String text) {
    myField.setText(text == null ? "" : text);
  }

  @Override
  public void addDocumentListener(@NotNull DocumentListener listener) {
    myField.getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(@NotNull javax.swing.event.DocumentEvent e) {
        listener.documentChanged(new DocumentEvent(TextFieldWithAutoCompletion.this));
      }
    });
  }

  /** Lets the provider set up this field's editor at once, as the editor exists already. */
  public void addSettingsProvider(@NotNull EditorSettingsProvider provider) {
    provider.customizeSettings(new EditorEx() {
      @Override
      public @NotNull JComponent getContentComponent() {
        return myField;
      }

      @Override
      public void installPopupHandler(@NotNull EditorPopupHandler handler) {
        myField.addMouseListener(new MouseAdapter() {
          @Override
          public void mousePressed(MouseEvent e) {
            handler.handlePopup(e);
          }

          @Override
          public void mouseReleased(MouseEvent e) {
            handler.handlePopup(e);
          }
        });
      }
    });
  }

  private void complete() {
    int caret = myField.getCaretPosition();
    String text = myField.getText();
    String prefix = text.substring(0, caret);
    List<String> matches = new ArrayList<>();
    for (T item : myProvider.getItems(prefix, false, new CompletionParameters())) {
      String lookup = myProvider.getLookupString(item);
      // Here an item matches only if its lookup string starts with the text before the caret,
      // ignoring case; the platform's completion uses a prefix matcher that also accepts looser
      // matches, such as camel-hump ones.
      if (lookup.toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT)) && !matches.contains(lookup)) matches.add(lookup);
    }
    String rest = text.substring(caret);
    if (matches.size() == 1) {
      insert(matches.get(0), rest);
    }
    else if (!matches.isEmpty()) {
      JPopupMenu popup = new JPopupMenu();
      for (String match : matches) {
        JMenuItem item = new JMenuItem(match);
        item.addActionListener(e -> insert(match, rest));
        popup.add(item);
      }
      popup.show(myField, 0, myField.getHeight());
    }
  }

  private void insert(String lookup, String rest) {
    myField.setText(lookup + rest);
    myField.setCaretPosition(lookup.length());
  }

  /** Offers a list of strings, which may be set again at any time. */
  public static class StringsCompletionProvider extends TextFieldWithAutoCompletionListProvider<String> {
    private final List<String> myItems = new ArrayList<>();

    public StringsCompletionProvider(@Nullable Collection<String> items, @Nullable Icon icon) {
      // The icon is ignored here, whereas the platform's provider shows it beside each offered
      // item.
      setItems(items);
    }

    public void setItems(@Nullable Collection<String> items) {
      myItems.clear();
      if (items != null) myItems.addAll(items);
    }

    @Override
    public @NotNull Collection<String> getItems(String prefix, boolean cached, @Nullable CompletionParameters parameters) {
      return new ArrayList<>(myItems);
    }
  }
}
