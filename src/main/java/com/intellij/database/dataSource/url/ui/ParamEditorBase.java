/*
 * Lays out one editing component with a row of buttons at its east side, and holds the caption,
 * the shared DataInterchange and the change listeners of a parameter editor. Subclasses supply
 * getText and setText. FMChooseAction fills the editor from a file chooser through those same
 * methods.
 */
package com.intellij.database.dataSource.url.ui;

import com.intellij.database.dataSource.url.DataInterchange;
import com.intellij.database.dataSource.url.FieldSize;
import com.intellij.database.dataSource.url.TypesRegistry;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.util.NlsContexts;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

/**
 * A parameter editor around one editing component, with buttons to its right; it tells its
 * listeners of each change through {@link #fireChanged()}.
 */
public abstract class ParamEditorBase<C extends JComponent> implements TypesRegistry.ParamEditor {
  private final C myEditorComponent;
  private final DataInterchange myInterchange;
  private final @NlsContexts.Label String myCaption;
  private final JPanel myComponent = new JPanel(new BorderLayout(2, 0));
  private final JPanel myButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  /**
   * Copy-on-write, so a listener that adds another while fireChanged runs does not break the loop.
   */
  private final List<Runnable> myListeners = new CopyOnWriteArrayList<>();

  protected ParamEditorBase(@NotNull C editorComponent, @NotNull DataInterchange interchange, @NotNull FieldSize size,
                            @NotNull @NlsContexts.Label String caption) {
    myEditorComponent = editorComponent;
    myInterchange = interchange;
    myCaption = caption;
    // The width is an 'm' in the component's font times the size's columns, e.g. an 8-pixel 'm'
    // and MEDIUM's 16 columns give 128 pixels; the height stays the component's own.
    int width = editorComponent.getFontMetrics(editorComponent.getFont()).charWidth('m') * size.getColumns();
    editorComponent.setPreferredSize(new Dimension(width, editorComponent.getPreferredSize().height));
    myComponent.add(editorComponent, BorderLayout.CENTER);
    // The editor takes the centre and stretches; the buttons keep their preferred width at the
    // east.
    myComponent.add(myButtons, BorderLayout.EAST);
  }

  public @NotNull C getEditorComponent() {
    return myEditorComponent;
  }

  public @NotNull DataInterchange getInterchange() {
    return myInterchange;
  }

  @Override
  public @NotNull String getCaption() {
    return myCaption;
  }

  @Override
  public @NotNull JComponent getComponent() {
    return myComponent;
  }

  @Override
  public void addChangeListener(@NotNull Runnable listener) {
    myListeners.add(listener);
  }

  protected void fireChanged() {
    for (Runnable listener : myListeners) listener.run();
  }

  /** Adds a button for the action after the editor. */
  protected void addButton(@NotNull Action action) {
    myButtons.add(new JButton(action));
  }

  @Override
  public void dispose() {
    myListeners.clear();
  }

  /** Picks a file or folder, as the descriptor allows, and puts its path into the editor. */
  public class FMChooseAction extends AbstractAction {
    private final FileChooserDescriptor myDescriptor;

    /**
     * An inner class, so the action uses this editor's text and opens its chooser over this
     * editor's panel.
     */
    public FMChooseAction(@NotNull FileChooserDescriptor descriptor) {
      super("...");
      myDescriptor = descriptor;
      putValue(Action.SHORT_DESCRIPTION, descriptor.getTitle());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      String text = getText();
      // The chooser opens at the path now in the editor; an empty editor gives a null file, and
      // the chooser starts in its default folder.
      JFileChooser chooser = new JFileChooser(text.isEmpty() ? null : new File(text));
      chooser.setDialogTitle(myDescriptor.getTitle());
      chooser.setFileHidingEnabled(myDescriptor.isHideIgnored());
      chooser.setMultiSelectionEnabled(false);
      // Folders and files allowed gives both, folders alone gives folders only, and anything else,
      // even neither, gives files only.
      chooser.setFileSelectionMode(myDescriptor.isChooseFolders()
                                   ? myDescriptor.isChooseFiles() ? JFileChooser.FILES_AND_DIRECTORIES : JFileChooser.DIRECTORIES_ONLY
                                   : JFileChooser.FILES_ONLY);
      if (chooser.showOpenDialog(myComponent) == JFileChooser.APPROVE_OPTION) {
        // Only an approved choice changes the text; cancelling leaves it as it was.
        setText(chooser.getSelectedFile().getPath());
      }
    }
  }
}
