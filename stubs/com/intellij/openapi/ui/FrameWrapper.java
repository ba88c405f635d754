// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/** A window of its own around a component; closing the window disposes it, and disposing it closes the window. */
public class FrameWrapper implements Disposable {
  private final String myTitle;
  private final JFrame myFrame;
  private boolean myDisposed;

  public FrameWrapper(@Nullable Project project, @Nullable String dimensionKey, boolean isDialog, @NotNull String title) {
    myTitle = title;
    myFrame = new JFrame(title);
    myFrame.setName(dimensionKey);
    myFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    myFrame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(WindowEvent e) {
        if (!myDisposed) Disposer.dispose(FrameWrapper.this);
      }
    });
  }

  public @NotNull String getTitle() {
    return myTitle;
  }

  public @NotNull Window getFrame() {
    return myFrame;
  }

  public void setComponent(@NotNull JComponent component) {
    myFrame.setContentPane(component);
  }

  /** Escape closes the window. */
  public void closeOnEsc() {
    myFrame.getRootPane().registerKeyboardAction(e -> myFrame.dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                                 JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  public void show() {
    // Always 900 by 650 and centered; the platform restores the size and place saved under
    // dimensionKey.
    myFrame.setSize(new Dimension(900, 650));
    myFrame.setLocationRelativeTo(null);
    myFrame.setVisible(true);
  }

  @Override
  public void dispose() {
    myDisposed = true;
    myFrame.dispose();
  }
}
