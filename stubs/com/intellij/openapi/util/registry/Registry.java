// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util.registry;

import org.jetbrains.annotations.NotNull;

/** Boolean flags of the host, set as Java system properties of the same key ({@code -Dkey=true}). */
public final class Registry {
  private Registry() {
  }

  /** The flag's value; false when it is not set. */
  public static boolean is(@NotNull String key) {
    return is(key, false);
  }

  public static boolean is(@NotNull String key, boolean defaultValue) {
    String value = System.getProperty(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
  }
}
