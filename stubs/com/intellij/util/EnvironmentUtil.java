// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnvironmentUtil {
  private EnvironmentUtil() {
  }

  /** The variable's value in the environment this process was started with. */
  public static @Nullable String getValue(@NotNull String name) {
    // Reads only System.getenv here; the platform may add variables loaded from a login shell.
    return System.getenv(name);
  }
}
