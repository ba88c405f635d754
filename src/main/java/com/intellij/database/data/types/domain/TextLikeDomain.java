package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/** A domain of no size whose values are read and written as their text (a point, an interval …). */
public class TextLikeDomain extends SimpleDomain {
  /**
   * Overrides nothing; the class alone marks values that are read and written as text.
   */
  public TextLikeDomain(@NotNull String name, @NotNull ConversionPoint point, @NotNull PhysicalDomainType domainType) {
    super(name, point, domainType);
  }
}
