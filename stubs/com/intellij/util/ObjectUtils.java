// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util;

import org.jetbrains.annotations.Nullable;

public final class ObjectUtils {
  private ObjectUtils() {
  }

  /** The first value that is not null, or null when both are. */
  public static <T> T chooseNotNull(@Nullable T first, @Nullable T second) {
    return first != null ? first : second;
  }
}
