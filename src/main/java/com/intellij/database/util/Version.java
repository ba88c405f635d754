package com.intellij.database.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;

/**
 * A server or feature version: numeric components compared from the most significant one, with
 * missing trailing components counting as zero (so 9.6 equals 9.6.0).
 */
public final class Version implements Comparable<Version> {
  /**
   * With no parts it equals 0, 0.0 and so on, and prints as "0".
   */
  public static final Version ZERO = new Version();
  /**
   * Above every version whose first part is below Integer.MAX_VALUE.
   */
  public static final Version INFINITY = new Version(Integer.MAX_VALUE);

  private final int[] myParts;

  private Version(int... parts) {
    // Cloned so that later changes to the caller's array don't alter this version.
    myParts = parts.clone();
  }

  public static @NotNull Version of(int... parts) {
    return new Version(parts);
  }

  /** Reads the leading dotted digits of text ("15.4 (Debian)" gives 15.4); null when there are none. */
  public static @Nullable Version parse(@Nullable String text) {
    if (text == null) return null;
    String s = text.trim();
    int end = 0;
    while (end < s.length() && (Character.isDigit(s.charAt(end)) || s.charAt(end) == '.' && end + 1 < s.length() && Character.isDigit(s.charAt(end + 1)))) end++;
    if (end == 0) return null;
    return new Version(Arrays.stream(s.substring(0, end).split("\\.")).mapToInt(Integer::parseInt).toArray());
  }

  public int get(int index) {
    // Parts past the end read as zero, which is what makes 9.6 and 9.6.0 compare equal.
    return index < myParts.length ? myParts[index] : 0;
  }

  /** Whether this version is before the one the parts make. */
  public boolean less(int... parts) {
    return !isOrGreater(parts);
  }

  /** Compares with the version of the parts (13 for 13.0.0 …). */
  public int compareTo(int... parts) {
    return compareTo(of(parts));
  }

  public boolean isOrGreater(int... parts) {
    return compareTo(new Version(parts)) >= 0;
  }

  public boolean isOrGreater(@NotNull Version other) {
    return compareTo(other) >= 0;
  }

  /** True when the given leading components are equal to this version's, whatever follows. */
  public boolean eqCoarse(int... parts) {
    // Missing parts of this version count as zero, so 9.6 matches (9, 6, 0); no parts match any
    // version.
    for (int i = 0; i < parts.length; i++) {
      if (get(i) != parts[i]) return false;
    }
    return true;
  }

  @Override
  public int compareTo(@NotNull Version o) {
    for (int i = 0, n = Math.max(myParts.length, o.myParts.length); i < n; i++) {
      int c = Integer.compare(get(i), o.get(i));
      if (c != 0) return c;
    }
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Version && compareTo((Version)o) == 0;
  }

  @Override
  public int hashCode() {
    int n = myParts.length;
    while (n > 0 && myParts[n - 1] == 0) n--;
    return Arrays.hashCode(Arrays.copyOf(myParts, n));
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // At least one part is printed; given trailing zeros are kept, so 9.6.0 prints as 9.6.0.
    for (int i = 0; i < Math.max(1, myParts.length); i++) {
      if (i > 0) sb.append('.');
      sb.append(get(i));
    }
    return sb.toString();
  }
}
