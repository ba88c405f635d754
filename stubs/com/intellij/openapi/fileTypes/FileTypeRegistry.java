// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.fileTypes;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The file types that the host knows, by file name extension. */
public final class FileTypeRegistry {
  private static final FileTypeRegistry ourInstance = new FileTypeRegistry();

  private final Map<String, FileType> myTypes = new ConcurrentHashMap<>();

  private FileTypeRegistry() {
  }

  public static @NotNull FileTypeRegistry getInstance() {
    return ourInstance;
  }

  /** Registers the type for files with the extension, as the host's registration of a file type does. */
  public void registerFileType(@NotNull FileType type, @NotNull String extension) {
    myTypes.put(extension, type);
  }

  /** The type registered for the extension, or null. */
  public @Nullable FileType getFileTypeByExtension(@NotNull String extension) {
    return myTypes.get(extension);
  }

  /** The type registered for the file's extension, or null. */
  public @Nullable FileType getFileTypeByFile(@NotNull VirtualFile file) {
    String extension = file.getExtension();
    return extension == null ? null : getFileTypeByExtension(extension);
  }

  /** The type registered for the extension of the file name, or null. */
  public @Nullable FileType getFileTypeByFileName(@NotNull String fileName) {
    int dot = fileName.lastIndexOf('.');
    return dot < 0 ? null : getFileTypeByExtension(fileName.substring(dot + 1));
  }
}
