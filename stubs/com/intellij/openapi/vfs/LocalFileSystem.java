// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/** The files of the disk as virtual files, by their absolute paths. */
public final class LocalFileSystem {
  private static final LocalFileSystem ourInstance = new LocalFileSystem();

  private LocalFileSystem() {
  }

  public static @NotNull LocalFileSystem getInstance() {
    return ourInstance;
  }

  /** The virtual file of the file as it is on the disk now; null where it doesn't exist. */
  public @Nullable VirtualFile refreshAndFindFileByIoFile(@NotNull File file) {
    Path path = file.toPath().toAbsolutePath().normalize();
    return Files.exists(path) ? of(path) : null;
  }

  private static VirtualFile of(Path path) {
    Path parent = path.getParent();
    return parent == null ? new VirtualFile(null, "", true) : new VirtualFile(of(parent), path.getFileName().toString(), Files.isDirectory(path));
  }

  /** The disk path of a file of this system. */
  public @Nullable Path getNioPath(@NotNull VirtualFile file) {
    return Path.of(file.getPath().isEmpty() ? "/" : file.getPath());
  }
}
