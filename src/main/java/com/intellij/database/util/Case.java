package com.intellij.database.util;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * A letter case: the case names are brought to (a {@link Casing}'s plain or quoted part), or the
 * case a text is written in ({@link #forString}).
 */
public enum Case {
  UPPER,
  LOWER,
  /** Both cases: kept as written, compared ignoring case. */
  MIXED,
  /** Kept and compared as written. */
  EXACT,
  UNKNOWN;

  /** The text in this case, by the rules of no particular locale; MIXED, EXACT and UNKNOWN keep it. */
  public @NotNull String apply(@NotNull String text) {
    return switch (this) {
      // Locale.ROOT keeps the result the same on every machine, whatever the default locale does
      // with letters such as i.
      case UPPER -> text.toUpperCase(Locale.ROOT);
      case LOWER -> text.toLowerCase(Locale.ROOT);
      default -> text;
    };
  }

  /** The case the text is written in: UPPER or LOWER when all its letters are, MIXED when both occur, UNKNOWN without letters of a case. */
  public static @NotNull Case forString(@NotNull String text) {
    boolean upper = false;
    boolean lower = false;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // Only cased letters set a flag; digits and symbols set neither.
      upper |= Character.isUpperCase(c);
      lower |= Character.isLowerCase(c);
    }
    // E.g. "Ab" gives MIXED, "a1" LOWER, "12" UNKNOWN.
    return upper ? lower ? MIXED : UPPER : lower ? LOWER : UNKNOWN;
  }
}
