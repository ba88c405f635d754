package com.intellij.database.model.properties;

import com.intellij.database.model.DataType;
import org.jetbrains.annotations.NotNull;

/** Writes a data type as text and reads it back. */
public final class DataTypeFactory {
  private DataTypeFactory() {
  }

  public static @NotNull String serialize(@NotNull DataType type) {
    return type.toString();
  }

  /** The type that {@link #serialize} wrote; an empty text is {@link DataType#UNKNOWN}. */
  public static @NotNull DataType deserialize(@NotNull String text) {
    return DataType.of(text);
  }

  /** The type a DBMS's catalog writes as {@code specification}, or null for an empty one. */
  public static DataType of(@NotNull String specification) {
    return specification.isBlank() ? null : DataType.of(specification.trim());
  }
}
