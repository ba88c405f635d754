package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/**
 * Byte strings of a type whose length is given as a number up to a limit, or as {@code max} for
 * the greatest length ({@code varbinary(8000)}, {@code varbinary(max)}).
 */
public class BinaryMaxDomain extends LengthDomain {
  private final long myMaxLength;
  private final TextDomain.Length myLengthSpec;
  private final long mySize;

  /** max: the greatest length; maxLength: the greatest that is written as a number; defaultLength: the length of a column that gives none. */
  public BinaryMaxDomain(@NotNull String name, @NotNull ConversionPoint point, long max, long maxLength, long defaultLength, boolean variable) {
    // Always narrowable, unlike BinaryDomain, where the caller chooses.
    this(name, point, max, maxLength, new TextDomain.Length(defaultLength, true, variable, false), -1);
  }

  private BinaryMaxDomain(@NotNull String name, @NotNull ConversionPoint point, long max, long maxLength, @NotNull TextDomain.Length length, long size) {
    super(name, point, PhysicalDomainType.BINARY, max, length, size);
    myMaxLength = maxLength;
    myLengthSpec = length;
    mySize = size;
  }

  @Override
  protected @NotNull LengthDomain withSize(long size) {
    return (LengthDomain)new BinaryMaxDomain(simpleName(), getPoint(), getMax(), myMaxLength, myLengthSpec, size).withOperationSupport(getOperationSupport());
  }

  /** name(LENGTH) once narrowed, name(max) when narrowed beyond the greatest numeric length. */
  @Override
  public @NotNull String name() {
    // With myMaxLength 8000, a size of 9000 gives name(max) and 8000 gives the numeric form; an
    // unnarrowed size of -1 never exceeds a non-negative myMaxLength.
    return mySize > myMaxLength ? simpleName() + "(max)" : super.name();
  }
}
