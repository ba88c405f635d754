package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.SizeProvider;

import org.jetbrains.annotations.NotNull;

/**
 * A domain of values up to a length (characters or bytes): the greatest length the type takes,
 * how a column writes it ({@link TextDomain.Length}), and the length it is narrowed to (-1: none).
 */
public abstract class LengthDomain extends Domain {
  private final int myMax;
  private final TextDomain.Length myLength;
  private final int mySize;

  protected LengthDomain(@NotNull String name, @NotNull ConversionPoint point, @NotNull PhysicalDomainType domainType,
                         int max, @NotNull TextDomain.Length length, int size) {
    super(name, point, domainType);
    myMax = max;
    myLength = length;
    mySize = size;
  }

  /** The same domain of that length. */
  protected abstract @NotNull LengthDomain withSize(int size);

  public int getMax() {
    return myMax;
  }

  public boolean isVariable() {
    return myLength.variable;
  }

  /** name(LENGTH) once narrowed, or where a column must give a length, with the default one; else the plain name. */
  @Override
  public @NotNull String name() {
    int size = mySize >= 0 ? mySize : myLength.mandatory ? myLength.defaultLength : -1;
    return size > 0 ? simpleName() + "(" + size + ")" : simpleName();
  }

  @Override
  public @NotNull Cardinality cardinality() {
    return new Cardinality(mySize >= 0 ? mySize : myMax);
  }

  @Override
  public @NotNull Domain narrow(@NotNull Domain domain) {
    long size = domain.cardinality().getSize();
    return domain instanceof LengthDomain && size < myMax ? narrow(() -> (int)size) : this;
  }

  /** The domain of the provider's length, at most the greatest; a type that takes no length stays as it is. */
  @Override
  public @NotNull Domain narrow(@NotNull SizeProvider provider) {
    return myLength.narrowable ? withSize(Math.min(Math.max(provider.getSize(), 1), myMax)) : this;
  }
}
