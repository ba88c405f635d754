package com.intellij.database.util;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.Nullable;

/** Helpers shared by the database code. */
public final class DbUtil {
  private DbUtil() {
  }

  /** The one shared instance of an equal string, so that the many equal names read from a catalog take memory once; null for null. */
  @Contract("null -> null; !null -> !null")
  public static String intern(@Nullable String s) {
    // String.intern gives the JVM's pooled instance, so equal names are stored once and can be
    // compared by identity.
    return s == null ? null : s.intern();
  }
}
