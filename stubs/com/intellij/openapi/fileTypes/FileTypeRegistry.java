// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.fileTypes;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The file types that the host knows, by file name extension: none is registered here. */
public final class FileTypeRegistry {
  private static final FileTypeRegistry ourInstance = new FileTypeRegistry();

  private FileTypeRegistry() {
  }

  public static @NotNull FileTypeRegistry getInstance() {
    return ourInstance;
  }

  /** The type registered for the extension, or null. */
  public @Nullable FileType getFileTypeByExtension(@NotNull String extension) {
    // Always null here; the platform gives the unknown type instead.
    return null;
  }

  /** The type registered for the file's extension, or null. */
  public @Nullable FileType getFileTypeByFile(@NotNull VirtualFile file) {
    return null;
  }

  /** The type registered for the extension of the file name, or null. */
  public @Nullable FileType getFileTypeByFileName(@NotNull String fileName) {
    return null;
  }
}
