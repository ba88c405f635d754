package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/** Byte strings up to a length. */
public class BinaryDomain extends LengthDomain {
  private final TextDomain.Length myLengthSpec;

  /** A type that takes no length: blob, bytea … */
  public BinaryDomain(@NotNull String name, @NotNull ConversionPoint point, int max) {
    this(name, point, max, new TextDomain.Length(-1, false, true, false), -1);
  }

  /** A type whose length may be given: its default (-1: none), whether it may be set, whether it is a variable one. */
  public BinaryDomain(@NotNull String name, @NotNull ConversionPoint point, int max, int defaultLength, boolean narrowable, boolean variable) {
    this(name, point, max, new TextDomain.Length(defaultLength, narrowable, variable, false), -1);
  }

  private BinaryDomain(@NotNull String name, @NotNull ConversionPoint point, int max, @NotNull TextDomain.Length length, int size) {
    super(name, point, PhysicalDomainType.BINARY, max, length, size);
    myLengthSpec = length;
  }

  @Override
  protected @NotNull LengthDomain withSize(int size) {
    return (LengthDomain)new BinaryDomain(simpleName(), getPoint(), getMax(), myLengthSpec, size).withOperationSupport(getOperationSupport());
  }
}
