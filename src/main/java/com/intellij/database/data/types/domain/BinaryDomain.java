package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/** Byte strings up to a length. */
public class BinaryDomain extends LengthDomain {
  private final TextDomain.Length myLengthSpec;

  /** A type that takes no length: blob, bytea … */
  public BinaryDomain(@NotNull String name, @NotNull ConversionPoint point, long max) {
    // -1 for both the default length and the size, meaning no default and not narrowed.
    this(name, point, max, new TextDomain.Length(-1, false, true, false), -1);
  }

  /** A type whose length may be given: its default (-1: none), whether it may be set, whether it is a variable one. */
  public BinaryDomain(@NotNull String name, @NotNull ConversionPoint point, long max, long defaultLength, boolean narrowable, boolean variable) {
    this(name, point, max, new TextDomain.Length(defaultLength, narrowable, variable, false), -1);
  }

  private BinaryDomain(@NotNull String name, @NotNull ConversionPoint point, long max, @NotNull TextDomain.Length length, long size) {
    super(name, point, PhysicalDomainType.BINARY, max, length, size);
    myLengthSpec = length;
  }

  @Override
  protected @NotNull LengthDomain withSize(long size) {
    // Keeps the name, point, max, length spec and operation support; only the size changes. The
    // cast holds because withOperationSupport returns the same object.
    return (LengthDomain)new BinaryDomain(simpleName(), getPoint(), getMax(), myLengthSpec, size).withOperationSupport(getOperationSupport());
  }
}
