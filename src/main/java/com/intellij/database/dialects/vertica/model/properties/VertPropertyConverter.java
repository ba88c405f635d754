package com.intellij.database.dialects.vertica.model.properties;

import org.jetbrains.annotations.NotNull;

/** Reads the text of the Vertica model properties back (they are written by name). */
public final class VertPropertyConverter {
  private VertPropertyConverter() {
  }

  public static @NotNull VertRoutineType importVertRoutineType(@NotNull String text) {
    // valueOf needs the exact constant name: other text throws IllegalArgumentException.
    return VertRoutineType.valueOf(text);
  }
}
