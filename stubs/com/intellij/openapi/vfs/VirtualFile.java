// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A file the host shows: a name, and its text. */
public abstract class VirtualFile {
  public abstract @NotNull String getName();

  /** The part of the name after its last dot, or null when the name has none. */
  public @Nullable String getExtension() {
    String name = getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? null : name.substring(dot + 1);
  }
}
