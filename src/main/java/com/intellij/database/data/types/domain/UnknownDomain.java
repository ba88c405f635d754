package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/** A type known by its name only: its values get no conversion, and it converts into nothing. */
public class UnknownDomain extends SimpleDomain {
  public UnknownDomain(@NotNull String name) {
    super(name, ConversionPoint.UNKNOWN, PhysicalDomainType.UNKNOWN);
  }

  @Override
  public @NotNull Compatibility getCompatibility(@NotNull Domain domain) {
    // Converts into nothing, not even into another unknown domain of the same name.
    return Compatibility.incompatible();
  }
}
