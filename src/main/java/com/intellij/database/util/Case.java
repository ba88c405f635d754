package com.intellij.database.util;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/** A letter case that names are brought to. */
public enum Case {
  LOWER;

  /** The text in this case, by the rules of no particular locale. */
  public @NotNull String apply(@NotNull String text) {
    return text.toLowerCase(Locale.ROOT);
  }
}
