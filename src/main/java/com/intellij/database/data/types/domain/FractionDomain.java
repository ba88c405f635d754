package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.SizeProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Times and timestamps with up to max digits of second fractions; defaultValue is the count that
 * a column has when it gives none (-1: not told). A narrowable one writes its count where it isn't
 * the default: {@code timestamp(3)}.
 */
public class FractionDomain extends Domain {
  private final int myMax;
  private final int myDefaultValue;
  private final boolean myNarrowable;

  public FractionDomain(@NotNull String name, @NotNull ConversionPoint point, @NotNull PhysicalDomainType type, int max) {
    // With the default count at -1 (not told), the name never carries the count.
    this(name, point, type, max, -1, true);
  }

  public FractionDomain(@NotNull String name, @NotNull ConversionPoint point, @NotNull PhysicalDomainType type,
                        int max, int defaultValue, boolean narrowable) {
    super(name, point, type);
    myMax = max;
    myDefaultValue = defaultValue;
    myNarrowable = narrowable;
  }

  public int getMax() {
    return myMax;
  }

  public int getDefaultValue() {
    return myDefaultValue;
  }

  public boolean isNarrowable() {
    return myNarrowable;
  }

  /** Whether the name carries the count of fraction digits. */
  protected boolean shouldParametrize() {
    // With no known default, or a count equal to it, the plain name already means this count: max
    // 6 and default 6 give timestamp, max 3 gives timestamp(3).
    return myNarrowable && myDefaultValue >= 0 && myMax != myDefaultValue;
  }

  @Override
  public @NotNull String name() {
    return shouldParametrize() ? simpleName() + "(" + myMax + ")" : simpleName();
  }

  @Override
  public @NotNull Cardinality cardinality() {
    return new Cardinality(myMax);
  }

  /** Sized to the other's fraction digits, where it is a fraction domain with fewer. */
  @Override
  public @NotNull Domain narrow(@NotNull Domain domain) {
    // Narrows only to fewer digits, and only when this domain is narrowable.
    return domain instanceof FractionDomain other && other.myMax < myMax ? narrow(() -> other.myMax) : this;
  }

  @Override
  public @NotNull Domain narrow(@NotNull SizeProvider provider) {
    if (!myNarrowable) return this;
    // The count is clamped to 0..max: a negative size gives 0, and 7 against a max of 6 gives 6.
    int digits = Math.min(Math.max(provider.getSize(), 0), myMax);
    // An untold default becomes the old max, so the narrowed name shows its count whenever that
    // count differs from what the type had.
    return new FractionDomain(simpleName(), getPoint(), getDomainType(), digits, myDefaultValue < 0 ? myMax : myDefaultValue, true)
      .withOperationSupport(getOperationSupport());
  }
}
