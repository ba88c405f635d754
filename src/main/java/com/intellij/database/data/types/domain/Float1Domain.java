package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.DomainRegistry;
import com.intellij.database.data.types.SizeProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Floating point numbers of a type that takes one parameter, the bits of the mantissa
 * ({@code float(n)}): its range is that of the least of the limits that holds n bits; the type
 * without a parameter has the greatest range.
 */
public class Float1Domain extends FloatDomain {
  protected final DomainRegistry.Limits myLimits;

  public Float1Domain(@NotNull String name, @NotNull ConversionPoint point, @NotNull DomainRegistry.Limits limits) {
    // Integer.MAX_VALUE asks the limits for the range of the most bits, so the type without a
    // parameter gets the greatest range.
    this(name, point, limits.minValue(Integer.MAX_VALUE).doubleValue(), limits.maxValue(Integer.MAX_VALUE).doubleValue(), limits);
  }

  public Float1Domain(@NotNull String name, @NotNull ConversionPoint point, double min, double max, @NotNull DomainRegistry.Limits limits) {
    super(name, point, min, max);
    myLimits = limits;
  }

  /** The domain of the range that the provider's count of bits gives. */
  @Override
  public @NotNull Float1Domain narrow(@NotNull SizeProvider provider) {
    int bits = provider.getSize();
    // A count below 1 keeps this domain as it is, rather than asking the limits for that count.
    if (bits < 1) return this;
    // The copy keeps the limits, so it can be narrowed again, and keeps this domain's operation
    // support.
    return (Float1Domain)new Float1Domain(simpleName(), getPoint(), myLimits.minValue(bits).doubleValue(), myLimits.maxValue(bits).doubleValue(), myLimits)
      .withOperationSupport(getOperationSupport());
  }
}
