package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/** Numbers between a least and a greatest value. */
public class NumberDomain extends Domain {
  private final double myMin;
  private final double myMax;

  public NumberDomain(@NotNull String name, @NotNull ConversionPoint point, double min, double max) {
    super(name, point, PhysicalDomainType.NUMBER);
    myMin = min;
    myMax = max;
  }

  /** The count of decimal digits of the greatest magnitude. */
  @Override
  public @NotNull Cardinality cardinality() {
    double magnitude = Math.max(Math.abs(myMin), Math.abs(myMax));
    // A magnitude below 1 counts as one digit, so log10 is never taken of 0 or of a fraction;
    // 32767 gives floor(4.52) + 1 = 5.
    return new Cardinality(magnitude < 1 ? 1 : (long)Math.floor(Math.log10(magnitude)) + 1);
  }
}
