package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.SizeProvider;

import org.jetbrains.annotations.NotNull;

/**
 * A domain of values up to a length (characters or bytes): the greatest length the type takes,
 * how a column writes it ({@link TextDomain.Length}), and the length it is narrowed to (-1: none).
 */
public abstract class LengthDomain extends Domain {
  private final long myMax;
  private final TextDomain.Length myLength;
  /**
   * Stays -1 until narrowed; narrow(SizeProvider) then sets it to 1..max, and narrow(Domain) to
   * the other domain's cardinality.
   */
  private final long mySize;

  protected LengthDomain(@NotNull String name, @NotNull ConversionPoint point, @NotNull PhysicalDomainType domainType,
                         long max, @NotNull TextDomain.Length length, long size) {
    super(name, point, domainType);
    myMax = max;
    myLength = length;
    mySize = size;
  }

  /** The same domain of that length. */
  protected abstract @NotNull LengthDomain withSize(long size);

  public long getMax() {
    return myMax;
  }

  public boolean isVariable() {
    return myLength.variable;
  }

  /** name(LENGTH) once narrowed, or where a column must give a length, with the default one; else the plain name. */
  @Override
  public @NotNull String name() {
    // An unnarrowed domain whose column must give a length writes its default length; a size of 0
    // or -1 gives the plain name.
    long size = mySize >= 0 ? mySize : myLength.mandatory ? myLength.defaultLength : -1;
    return size > 0 ? simpleName() + "(" + size + ")" : simpleName();
  }

  @Override
  public @NotNull Cardinality cardinality() {
    // Unnarrowed, the domain counts as holding its greatest length.
    return new Cardinality(mySize >= 0 ? mySize : myMax);
  }

  @Override
  public @NotNull Domain narrow(@NotNull Domain domain) {
    long size = domain.cardinality().getSize();
    // Narrows only downwards: an equal or greater length, another kind of domain, or a length that
    // can't be set keeps this.
    return domain instanceof LengthDomain && size < myMax && myLength.narrowable ? withSize(size) : this;
  }

  /** The domain of the provider's length, at most the greatest; a type that takes no length stays as it is. */
  @Override
  public @NotNull Domain narrow(@NotNull SizeProvider provider) {
    // Clamped to 1..max: 0 or a negative length gives 1, and a length past the max gives the max.
    return myLength.narrowable ? withSize(Math.min(Math.max(provider.getSize(), 1L), myMax)) : this;
  }
}
