package com.intellij.database.dialects.snowflake.model.properties;

import org.jetbrains.annotations.NotNull;

/** Reads the text of the Snowflake model properties back (they are written by name). */
public final class SFlakePropertyConverter {
  private SFlakePropertyConverter() {
  }

  public static @NotNull SFlakeTableKind importSFlakeTableKind(@NotNull String text) {
    // valueOf throws IllegalArgumentException for text naming no constant; case must match
    // exactly.
    return SFlakeTableKind.valueOf(text);
  }
}
