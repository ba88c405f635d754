package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.SizeProvider;

import org.jetbrains.annotations.NotNull;

/** Exact numbers of a precision and a scale (decimal, numeric, money), each up to a greatest one. */
public class Number2Domain extends Domain {
  private final int myMaxPrecision;
  private final int myMaxScale;
  private final boolean myNarrowable;
  /**
   * Stays -1 until narrowed, then 1..maxPrecision; the scale is passed into copies but is not
   * written in the name.
   */
  private final int myPrecision;

  public Number2Domain(@NotNull String name, @NotNull ConversionPoint point, int maxPrecision, int maxScale, boolean narrowable) {
    this(name, point, maxPrecision, maxScale, narrowable, -1);
  }

  private Number2Domain(@NotNull String name, @NotNull ConversionPoint point, int maxPrecision, int maxScale, boolean narrowable, int precision) {
    super(name, point, PhysicalDomainType.NUMBER);
    myMaxPrecision = maxPrecision;
    myMaxScale = maxScale;
    myNarrowable = narrowable;
    myPrecision = precision;
  }

  public int getMaxPrecision() {
    return myMaxPrecision;
  }

  /** name(PRECISION) once narrowed, else the plain name. */
  @Override
  public @NotNull String name() {
    return myPrecision > 0 ? simpleName() + "(" + myPrecision + ")" : simpleName();
  }

  @Override
  public @NotNull Cardinality cardinality() {
    // Unnarrowed, the domain counts as having its greatest precision.
    return new Cardinality(myPrecision > 0 ? myPrecision : myMaxPrecision);
  }

  /** Sized to the digits of the other number domain, where they are fewer than the greatest precision. */
  @Override
  public @NotNull Domain narrow(@NotNull Domain domain) {
    long digits = domain.cardinality().getSize();
    // A NumberDomain's cardinality is its digit count: the range -2147483648..2147483647 gives 10,
    // so decimal with a greatest precision of 38 becomes decimal(10).
    return (domain instanceof Number2Domain || domain instanceof NumberDomain) && digits < myMaxPrecision ? narrow(() -> (int)digits) : this;
  }

  @Override
  public @NotNull Domain narrow(@NotNull SizeProvider provider) {
    if (!myNarrowable) return this;
    // Clamped to 1..maxPrecision, so a size of 0 or less still gives a precision of 1.
    int precision = Math.min(Math.max(provider.getSize(), 1), myMaxPrecision);
    // The copy keeps both maxima, so a later narrowing clamps to the same bounds.
    return new Number2Domain(simpleName(), getPoint(), myMaxPrecision, myMaxScale, true, precision).withOperationSupport(getOperationSupport());
  }
}
