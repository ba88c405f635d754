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
}
