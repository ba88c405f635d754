package com.intellij.database.util;

import org.jetbrains.annotations.Nullable;

/**
 * Helpers for the names that make up object paths.
 */
public final class ObjectPaths {
  private ObjectPaths() {
  }

  /** Whether the text is a non-empty run of decimal digits, as an ordinal or id written in a path. */
  public static boolean isNumber(@Nullable String text) {
    if (text == null || text.isEmpty()) return false;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c < '0' || c > '9') return false;
    }
    return true;
  }
}
