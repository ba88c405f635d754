package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/** A domain of no size: a date, a UUID, a text search vector … */
public class SimpleDomain extends Domain {
  /**
   * Overrides nothing, so its cardinality and its narrowing are Domain's own.
   */
  public SimpleDomain(@NotNull String name, @NotNull ConversionPoint point, @NotNull PhysicalDomainType domainType) {
    super(name, point, domainType);
  }
}
