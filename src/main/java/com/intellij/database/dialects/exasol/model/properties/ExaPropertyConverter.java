package com.intellij.database.dialects.exasol.model.properties;

import org.jetbrains.annotations.NotNull;

/** Reads the text of the Exasol model properties back (they are written by name). */
public final class ExaPropertyConverter {
  private ExaPropertyConverter() {
  }

  /**
   * Throws IllegalArgumentException for text that is not exactly a constant's name.
   */
  public static @NotNull ExaScriptType importExaScriptType(@NotNull String text) {
    return ExaScriptType.valueOf(text);
  }
}
