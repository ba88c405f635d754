// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.fileChooser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What a file chooser lets the user pick, and its title. */
public class FileChooserDescriptor {
  private final boolean myChooseFiles;
  private final boolean myChooseFolders;
  private final boolean myChooseMultiple;
  private boolean myHideIgnored = true;
  private String myTitle;

  public FileChooserDescriptor(boolean chooseFiles, boolean chooseFolders, boolean chooseJars,
                               boolean chooseJarsAsFiles, boolean chooseJarContents, boolean chooseMultiple) {
    myChooseFiles = chooseFiles || chooseJars || chooseJarsAsFiles || chooseJarContents;
    myChooseFolders = chooseFolders;
    myChooseMultiple = chooseMultiple;
  }

  public boolean isChooseFiles() {
    return myChooseFiles;
  }

  public boolean isChooseFolders() {
    return myChooseFolders;
  }

  public boolean isChooseMultiple() {
    return myChooseMultiple;
  }

  public boolean isHideIgnored() {
    return myHideIgnored;
  }

  /** Whether hidden and ignored entries are left out of the list. */
  public void setHideIgnored(boolean hideIgnored) {
    myHideIgnored = hideIgnored;
  }

  public @Nullable String getTitle() {
    return myTitle;
  }

  public void setTitle(@NotNull String title) {
    myTitle = title;
  }

  /** Whether the chooser lists the file: hidden ones (a name starting with a dot) only when asked for. */
  public boolean isFileVisible(com.intellij.openapi.vfs.VirtualFile file, boolean showHiddenFiles) {
    // Ignores the hide-ignored setting, unlike the platform, which also drops ignored files.
    return showHiddenFiles || !file.getName().startsWith(".");
  }
}
