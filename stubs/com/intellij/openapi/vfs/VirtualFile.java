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
}
