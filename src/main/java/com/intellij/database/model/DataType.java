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

  /** What a specification holds between its parentheses; -1 for a size not given. */
  public static final int NO_SIZE = -1;

  /** The size given in parentheses ({@code varchar(20)}: 20); {@link #NO_SIZE} for none or one that isn't a number ({@code max}). */
  public int getSize() {
    String[] args = args();
    return args.length > 0 ? number(args[0]) : NO_SIZE;
  }

  /** The scale given after the size ({@code numeric(10,2)}: 2); 0 for none. */
  public int getScale() {
    String[] args = args();
    int scale = args.length > 1 ? number(args[1]) : 0;
    return Math.max(scale, 0);
  }

  /** Whether the size names its unit ({@code varchar2(20 char)}). */
  public boolean getSizeUnitExplicit() {
    String[] args = args();
    return args.length > 0 && args[0].trim().indexOf(' ') > 0;
  }

  /** The words after the parentheses ({@code timestamp(3) with time zone}: {@code with time zone}); null for none. */
  public @org.jetbrains.annotations.Nullable String getSuffix() {
    int close = mySpecification.lastIndexOf(')');
    if (mySpecification.indexOf('(') < 0 || close < 0) return null;
    String suffix = mySpecification.substring(close + 1).trim();
    return suffix.isEmpty() ? null : suffix;
  }

  /** The schema that qualifies the type's name ({@code app.money}: {@code app}); null for an unqualified one. */
  public @org.jetbrains.annotations.Nullable String getSchemaName() {
    int dot = lastDotOutsideQuotes(typeName);
    if (dot <= 0) return null;
    String schema = typeName.substring(0, dot).trim();
    return schema.length() > 1 && schema.charAt(0) == '"' && schema.endsWith("\"") ? schema.substring(1, schema.length() - 1) : schema;
  }

  /** Whether the type is a user's type (qualified by its schema) rather than a built-in one. */
  public boolean getCustom() {
    return getSchemaName() != null;
  }

  /**
   * The specification: without the parentheses where {@code noSize}; without a size of {@code max}
   * where {@code maxForbidden}; with the schema that qualifies the name only where {@code qualified}.
   */
  public @NotNull String getSpecification(boolean noSize, boolean maxForbidden, boolean qualified) {
    String name = typeName;
    int dot = lastDotOutsideQuotes(name);
    if (!qualified && dot > 0) name = name.substring(dot + 1).trim();
    int open = mySpecification.indexOf('(');
    int close = mySpecification.lastIndexOf(')');
    if (open < 0 || close < open) return name;
    String args = mySpecification.substring(open + 1, close).trim();
    boolean max = args.equalsIgnoreCase("max");
    String suffix = getSuffix();
    String res = noSize || (max && maxForbidden) ? name : name + "(" + args + ")";
    return suffix == null ? res : res + " " + suffix;
  }

  private String[] args() {
    int open = mySpecification.indexOf('(');
    int close = mySpecification.indexOf(')', open + 1);
    if (open < 0 || close < 0) return new String[0];
    return mySpecification.substring(open + 1, close).split(",");
  }

  private static int number(String arg) {
    String digits = arg.trim().split("\\s+")[0];
    try {
      return Integer.parseInt(digits);
    }
    catch (NumberFormatException e) {
      return NO_SIZE;
    }
  }

  private static int lastDotOutsideQuotes(String name) {
    boolean quoted = false;
    int dot = -1;
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      if (c == '"') quoted = !quoted;
      else if (c == '.' && !quoted) dot = i;
    }
    return dot;
  }

  /** The precision of a numeric type: its size ({@code double(8,2)}: 8). */
  public int getPrecision() {
    return getSize();
  }
}
