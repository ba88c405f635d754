package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/** Character strings up to a length. */
public class TextDomain extends LengthDomain {
  private final Length myLengthSpec;

  /** A type that takes no length: text, clob, xml … */
  public TextDomain(@NotNull String name, @NotNull ConversionPoint point, long max) {
    // Neither narrowable nor mandatory, so the name never gets a length and narrowing keeps the
    // domain whole.
    this(name, point, max, new Length(-1, false, true, false));
  }

  /** A type whose length may be given: its default (-1: none), whether it may be set, whether it is a variable one. */
  public TextDomain(@NotNull String name, @NotNull ConversionPoint point, long max, long defaultLength, boolean narrowable, boolean variable) {
    // Never mandatory, so an unnarrowed domain writes the plain name even when it has a default
    // length.
    this(name, point, max, new Length(defaultLength, narrowable, variable, false));
  }

  public TextDomain(@NotNull String name, @NotNull ConversionPoint point, long max, @NotNull Length length) {
    this(name, point, max, length, -1);
  }

  private TextDomain(@NotNull String name, @NotNull ConversionPoint point, long max, @NotNull Length length, long size) {
    super(name, point, PhysicalDomainType.TEXT, max, length, size);
    // Kept here as well, because LengthDomain keeps its own copy private and withSize must pass it
    // on.
    myLengthSpec = length;
  }

  @Override
  protected @NotNull LengthDomain withSize(long size) {
    // Keeps the max and the length spec, so the copy names and narrows itself as this one does.
    return (LengthDomain)new TextDomain(simpleName(), getPoint(), getMax(), myLengthSpec, size).withOperationSupport(getOperationSupport());
  }

  /** How a column of the type writes its length. */
  public static final class Length {
    final long defaultLength;
    final boolean narrowable;
    final boolean variable;
    final boolean mandatory;

    Length(long defaultLength, boolean narrowable, boolean variable, boolean mandatory) {
      this.defaultLength = defaultLength;
      this.narrowable = narrowable;
      this.variable = variable;
      this.mandatory = mandatory;
    }

    /** A column must give the length (the default one where the user gives none). */
    public static @NotNull Length mandatory(long defaultLength, boolean variable) {
      // Mandatory implies narrowable: a column that must give the length may also set it.
      return new Length(defaultLength, true, variable, true);
    }
  }
}
