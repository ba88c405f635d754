package com.intellij.database.dialects.cockroach.model.properties;

import org.jetbrains.annotations.NotNull;

/** Reads the CockroachDB property values that {@code PropertyConverter.export} writes by name. */
public final class CRoachPropertyConverter {
  private CRoachPropertyConverter() {
  }

  public static @NotNull CRoachGenerationKind importCRoachGenerationKind(@NotNull String text) {
    // valueOf needs the exact constant name, STORED or VIRTUAL, and throws
    // IllegalArgumentException for anything else, even "stored".
    return CRoachGenerationKind.valueOf(text);
  }
}
