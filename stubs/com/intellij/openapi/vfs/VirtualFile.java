// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A file or folder of a virtual file system, named by its path of slash-separated names. */
public class VirtualFile {
  private final VirtualFile myParent;
  private final String myName;
  private final boolean myDirectory;

  public VirtualFile(@Nullable VirtualFile parent, @NotNull String name, boolean directory) {
    myParent = parent;
    myName = name;
    myDirectory = directory;
  }

  public @NotNull String getName() {
    return myName;
  }

  public @Nullable VirtualFile getParent() {
    return myParent;
  }

  public boolean isDirectory() {
    return myDirectory;
  }

  public @NotNull String getPath() {
    return myParent == null ? myName : myParent.getPath() + "/" + myName;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof VirtualFile && ((VirtualFile)o).myDirectory == myDirectory && ((VirtualFile)o).getPath().equals(getPath());
  }

  @Override
  public int hashCode() {
    return getPath().hashCode();
  }

  @Override
  public String toString() {
    return getPath();
  }

  public @NotNull String getUrl() {
    return "file://" + getPath();
  }

  public @NotNull String getPresentableUrl() {
    return getPath();
  }

  /** The file's bytes, read from the disk at its path. */
  public byte @NotNull [] contentsToByteArray() throws java.io.IOException {
    return java.nio.file.Files.readAllBytes(java.nio.file.Path.of(getPath()));
  }

  /** The part of the name after its last dot, or null when the name has none. */
  public @Nullable String getExtension() {
    String name = getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? null : name.substring(dot + 1);
  }
}
