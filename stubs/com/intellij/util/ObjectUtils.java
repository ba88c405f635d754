// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObjectUtils {
  private ObjectUtils() {
  }

  /** {@code obj} as a {@code type}, or null when it is not one. */
  public static <T> @Nullable T tryCast(@Nullable Object obj, @NotNull Class<T> type) {
    return type.isInstance(obj) ? type.cast(obj) : null;
  }

  /** The first value that is not null, or null when both are. */
  public static <T> T chooseNotNull(@Nullable T first, @Nullable T second) {
    return first != null ? first : second;
  }

  /** {@code value}, or {@code defaultValue} when it is null. */
  public static <T> @NotNull T notNull(@Nullable T value, @NotNull T defaultValue) {
    return value != null ? value : defaultValue;
  }
}
