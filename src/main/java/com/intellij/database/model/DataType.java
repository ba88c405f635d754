package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;

/**
 * The data type of a column or argument as the database writes it, e.g. {@code varchar(20)}.
 * {@link #typeName} is the type's name without size or other modifiers.
 */
public final class DataType {
  public static final DataType UNKNOWN = new DataType("");

  public final @NotNull String typeName;
  private final @NotNull String mySpecification;

  private DataType(@NotNull String specification) {
    mySpecification = specification.trim();
    int paren = mySpecification.indexOf('(');
    typeName = (paren < 0 ? mySpecification : mySpecification.substring(0, paren)).trim();
  }

  /** The type written as {@code specification}; an empty one is {@link #UNKNOWN}. */
  public static @NotNull DataType of(@NotNull String specification) {
    return specification.isBlank() ? UNKNOWN : new DataType(specification);
  }

  /** This type with {@code suffix} written after it. */
  public @NotNull DataType withSuffix(@NotNull String suffix) {
    return suffix.isBlank() ? this : new DataType(mySpecification + " " + suffix.trim());
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DataType && ((DataType)o).mySpecification.toLowerCase(Locale.ROOT).equals(mySpecification.toLowerCase(Locale.ROOT));
  }

  @Override
  public int hashCode() {
    return mySpecification.toLowerCase(Locale.ROOT).hashCode();
  }

  /** The full specification; {@link #of} reads it back. */
  @Override
  public String toString() {
    return mySpecification;
  }

  /** The qualifiers written before the type's own name ({@code s} of {@code s.t(10)}); null for none. */
  public @Nullable String getSchemaName() {
    int dot = typeName.lastIndexOf('.');
    return dot < 0 ? null : typeName.substring(0, dot);
  }

  /** The size written first in the parentheses ({@code 10} of {@code varchar(10)}); -1 for none or one that is no number. */
  public int getLength() {
    int open = mySpecification.indexOf('(');
    if (open < 0) return -1;
    int end = open + 1;
    while (end < mySpecification.length() && Character.isDigit(mySpecification.charAt(end))) end++;
    if (end == open + 1) return -1;
    try {
      return Integer.parseInt(mySpecification.substring(open + 1, end));
    }
    catch (NumberFormatException e) {
      return -1;
    }
  }

  /** The full specification, as {@link #toString()} gives it. */
  public @NotNull String getSpecification() {
    return mySpecification;
  }
}
