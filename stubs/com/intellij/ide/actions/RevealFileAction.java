// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ide.actions;

import com.intellij.openapi.diagnostic.Logger;
import org.jetbrains.annotations.NotNull;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/** Shows a file in the system's file manager. */
public final class RevealFileAction {
  private static final Logger LOG = Logger.getInstance(RevealFileAction.class);

  private RevealFileAction() {
  }

  /** Opens the file's folder where the desktop can; else says where the file is in the log. */
  public static void openFile(@NotNull File file) {
    File dir = file.isDirectory() ? file : file.getAbsoluteFile().getParentFile();
    try {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
        Desktop.getDesktop().open(dir);
        return;
      }
    }
    catch (IOException | RuntimeException e) {
      LOG.warn(e);
    }
    LOG.info("file: " + file.getAbsolutePath());
  }
}
