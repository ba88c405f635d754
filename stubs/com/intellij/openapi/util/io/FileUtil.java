// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jetbrains.annotations.NotNull;

public final class FileUtil {
  private FileUtil() {
  }

  /** The path with either slash turned into this platform's separator. */
  public static @NotNull String toSystemDependentName(@NotNull String path) {
    return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
  }

  public static @NotNull String join(@NotNull String... parts) {
    return String.join(File.separator, parts);
  }

  /** The file's text, read as UTF-8. */
  public static @NotNull String loadFile(@NotNull File file) throws IOException {
    return Files.readString(file.toPath(), StandardCharsets.UTF_8);
  }

  /** A new empty file in the temp folder; deleted when the process ends where asked. */
  public static @NotNull File createTempFile(@NotNull String prefix, @NotNull String suffix, boolean deleteOnExit) throws IOException {
    File file = Files.createTempFile(prefix, suffix).toFile();
    if (deleteOnExit) file.deleteOnExit();
    return file;
  }

  /** A new empty folder in the temp folder. */
  public static @NotNull File createTempDirectory(@NotNull String prefix, String suffix) throws IOException {
    return Files.createTempDirectory(prefix + (suffix == null ? "" : suffix)).toFile();
  }

  public static void writeToFile(@NotNull File file, @NotNull String text) throws IOException {
    Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
  }
}
