package com.intellij.database.model.properties;

import com.intellij.database.model.DataType;
import com.intellij.database.model.LengthUnit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Writes a data type as text and reads it back. */
public final class DataTypeFactory {
  private DataTypeFactory() {
  }

  /** The type written as {@code specification}. */
  public static @NotNull DataType of(@NotNull String specification) {
    return DataType.of(specification);
  }

  /**
   * The type {@code schema.package.name(size[, scale] [units]) suffix}: the qualifiers where not null; a
   * size where {@code precision} is not negative ({@link #STAR_SIZE} is written {@code *}), with the
   * scale where it is positive, or where it is 0 and the size is {@code *}; the units where
   * {@code explicitUnits}. A user-defined ({@code custom}) type takes no size.
   */
  public static @NotNull DataType of(@Nullable String schemaName, @Nullable String packageName, @NotNull String typeName,
                                     int precision, int scale, @Nullable LengthUnit units, @Nullable String suffix,
                                     boolean explicitUnits, boolean custom) {
    StringBuilder sb = new StringBuilder();
    if (schemaName != null) sb.append(schemaName).append('.');
    if (packageName != null) sb.append(packageName).append('.');
    sb.append(typeName);
    // A negative precision means no size, so no parentheses are written at all.
    if (!custom && precision >= 0) {
      boolean star = precision == STAR_SIZE;
      sb.append('(').append(star ? "*" : String.valueOf(precision));
      // E.g. precision 10 with scale 2 gives name(10,2), and STAR_SIZE with scale 0 gives
      // name(*,0). With a real size, scale 0 is left out: name(10).
      if (scale > 0 || star && scale == 0) sb.append(',').append(scale);
      // The units are written by constant name and only inside the parentheses, so a type without
      // a size never shows units.
      if (explicitUnits && units != null) sb.append(' ').append(units.name());
      sb.append(')');
    }
    // A blank suffix adds nothing. Any other suffix is trimmed and written after one space.
    if (suffix != null && !suffix.isBlank()) sb.append(' ').append(suffix.trim());
    return DataType.of(sb.toString());
  }

  /** The type {@code schema.name(size[, scale] [units]) suffix}, as {@link #of(String, String, String, int, int, LengthUnit, String, boolean, boolean)} without a package. */
  public static @NotNull DataType of(@Nullable String schemaName, @NotNull String typeName, int precision, int scale,
                                     @Nullable LengthUnit units, @Nullable String suffix, boolean explicitUnits, boolean custom) {
    return of(schemaName, null, typeName, precision, scale, units, suffix, explicitUnits, custom);
  }

  /**
   * The type {@code name(size) suffix} with the name as written, its qualifiers in it ({@code qualified}
   * tells whether they include the schema, which the written name shows by itself).
   */
  public static @NotNull DataType of(@NotNull String typeName, int precision, boolean custom, boolean qualified,
                                     @Nullable String suffix, boolean explicitUnits) {
    // Scale 0 is passed here, so only a star size gets a scale, written as ,0.
    return of(null, null, typeName, precision, 0, null, suffix, explicitUnits, custom);
  }

  /** The precision that stands for an unspecified size, {@code *}. */
  public static final int STAR_SIZE = 2147483646;

  public static @NotNull String serialize(@NotNull DataType type) {
    return type.toString();
  }

  /** The type that {@link #serialize} wrote; an empty text is {@link DataType#UNKNOWN}. */
  public static @NotNull DataType deserialize(@NotNull String text) {
    return DataType.of(text);
  }
}
