package com.intellij.database.util;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.Nullable;

public final class DbUtil {
  private DbUtil() {
  }

  /** The one shared instance of an equal name, so that the many equal names read from metadata take memory once. */
  @Contract("null -> null; !null -> !null")
  public static @Nullable String intern(@Nullable String s) {
    return s == null ? null : s.intern();
  }
}
