package com.intellij.database.util;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

/**
 * How a database stores identifiers: the case it gives to plain (unquoted) names and to quoted
 * ones.
 */
public final class Casing {
  public final @NotNull Case plain;
  public final @NotNull Case quoted;

  private Casing(@NotNull Case plain, @NotNull Case quoted) {
    this.plain = plain;
    this.quoted = quoted;
  }

  public static @NotNull Casing create(@NotNull Case plain, @NotNull Case quoted) {
    return new Casing(plain, quoted);
  }

  /** {@code PLAIN/QUOTED}, e.g. {@code upper/exact}; {@link #parse} reads it back. */
  @Override
  public String toString() {
    // Lower-case names; parse upper-cases them again before valueOf.
    return plain.name().toLowerCase(Locale.ROOT) + "/" + quoted.name().toLowerCase(Locale.ROOT);
  }

  public static @NotNull Casing parse(@NotNull String text) {
    int slash = text.indexOf('/');
    // Only the first slash splits; a second one stays in the quoted part and fails valueOf.
    if (slash < 0) throw new IllegalArgumentException("not a casing: " + text);
    // valueOf throws IllegalArgumentException for a name that isn't a Case.
    return create(Case.valueOf(text.substring(0, slash).toUpperCase(Locale.ROOT)),
                  Case.valueOf(text.substring(slash + 1).toUpperCase(Locale.ROOT)));
  }

  @Override
  public boolean equals(Object o) {
    // Case values are enum constants, so == compares them.
    return o instanceof Casing && ((Casing)o).plain == plain && ((Casing)o).quoted == quoted;
  }

  @Override
  public int hashCode() {
    // Matches equals: the same plain and quoted cases give the same hash.
    return plain.hashCode() * 31 + quoted.hashCode();
  }
}
