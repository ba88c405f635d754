package com.intellij.database.model.properties;

import com.intellij.database.model.DataType;
import org.jetbrains.annotations.NotNull;

/** Writes a data type as text and reads it back. */
public final class DataTypeFactory {
  private DataTypeFactory() {
  }

  /** The type that a catalog gives as text ("varchar(20)", "int(11) unsigned"). */
  public static @NotNull DataType of(@NotNull String text) {
    return DataType.of(text);
  }

  public static @NotNull String serialize(@NotNull DataType type) {
    return type.toString();
  }

  /** The type that {@link #serialize} wrote; an empty text is {@link DataType#UNKNOWN}. */
  public static @NotNull DataType deserialize(@NotNull String text) {
    return DataType.of(text);
  }
}
