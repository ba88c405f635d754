// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util;

import org.jetbrains.annotations.Nullable;
import java.util.Objects;

public final class Comparing {
  private Comparing() {
  }

  /** Compares two values of which either may be null; null comes first. */
  public static <T extends Comparable<? super T>> int compare(@Nullable T o1, @Nullable T o2) {
    if (o1 == o2) return 0;
    if (o1 == null) return -1;
    if (o2 == null) return 1;
    return o1.compareTo(o2);
  }

  public static int compare(int o1, int o2) {
    return Integer.compare(o1, o2);
  }

  public static int compare(boolean o1, boolean o2) {
    return Boolean.compare(o1, o2);
  }

  /** Whether the strings are equal, with or without {@code caseSensitive} case; null equals only null. */
  public static boolean equal(@Nullable String s1, @Nullable String s2, boolean caseSensitive) {
    if (s1 == null || s2 == null) return s1 == s2;
    return caseSensitive ? s1.equals(s2) : s1.equalsIgnoreCase(s2);
  }

  /** {@link #equal(String, String, boolean)}. */
  public static boolean strEqual(@Nullable String s1, @Nullable String s2, boolean caseSensitive) {
    return equal(s1, s2, caseSensitive);
  }

  public static <T> boolean equal(T a, T b) {
    return Objects.equals(a, b);
  }
}
