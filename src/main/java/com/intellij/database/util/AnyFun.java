package com.intellij.database.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Checks on values of any kind. */
public final class AnyFun {
  private AnyFun() {
  }

  /** Whether the value is an instance of the class; null is an instance of none. */
  public static boolean isInstanceOf(@Nullable Object value, @NotNull Class<?> aClass) {
    // Class.isInstance gives false for null and doesn't throw on it.
    return aClass.isInstance(value);
  }
}
