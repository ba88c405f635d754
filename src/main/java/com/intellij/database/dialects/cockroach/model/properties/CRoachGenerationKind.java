package com.intellij.database.dialects.cockroach.model.properties;

/** How a computed column keeps its value: stored in the row or computed when read (virtual). */
public enum CRoachGenerationKind {
  STORED,
  VIRTUAL;

  /** The kind that the catalog writes as {@code text} ({@code s} or {@code stored}, {@code v} or {@code virtual}, any case), or null. */
  public static @org.jetbrains.annotations.Nullable CRoachGenerationKind valueFor(@org.jetbrains.annotations.NotNull String text) {
    // Only the first character counts, so "Stored" and "sx" both give STORED. Empty text becomes a
    // space rather than failing in charAt(0), and maps to null.
    return switch (text.isEmpty() ? ' ' : Character.toLowerCase(text.charAt(0))) {
      case 's' -> STORED;
      case 'v' -> VIRTUAL;
      default -> null;
    };
  }
}
