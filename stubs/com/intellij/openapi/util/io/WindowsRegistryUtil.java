// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util.io;

import com.intellij.openapi.util.SystemInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Reads the Windows registry through the system's {@code reg query}; elsewhere there is none. */
public final class WindowsRegistryUtil {
  private WindowsRegistryUtil() {
  }

  /** The value's data, or null where the key or value is missing. */
  public static @Nullable String readRegistryValue(@NotNull String key, @NotNull String valueName) {
    for (String line : query(key, "/v", valueName)) {
      String[] parts = line.trim().split("\\s{2,}|\\t", 3);
      if (parts.length == 3 && parts[0].equalsIgnoreCase(valueName)) return parts[2];
    }
    return null;
  }

  /** The names of the key's sub-keys. */
  public static @NotNull List<String> readRegistryBranch(@NotNull String key) {
    List<String> result = new ArrayList<>();
    String prefix = key + "\\";
    for (String line : query(key)) {
      String trimmed = line.trim();
      if (trimmed.regionMatches(true, 0, prefix, 0, prefix.length())) result.add(trimmed.substring(prefix.length()));
    }
    return result;
  }

  private static List<String> query(String key, String... args) {
    List<String> lines = new ArrayList<>();
    if (!SystemInfo.isWindows) return lines;
    List<String> command = new ArrayList<>(List.of("reg", "query", key));
    command.addAll(List.of(args));
    try {
      Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.defaultCharset()))) {
        for (String line; (line = reader.readLine()) != null; ) lines.add(line);
      }
      if (process.waitFor() != 0) lines.clear();
    }
    catch (IOException e) {
      lines.clear();
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      lines.clear();
    }
    return lines;
  }
}
