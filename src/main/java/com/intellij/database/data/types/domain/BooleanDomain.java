/*
 * Domain for true/false column types: a sizeless SimpleDomain of BOOLEAN physical type at the
 * caller's conversion point.
 */
package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/** True and false. */
public class BooleanDomain extends SimpleDomain {
  public BooleanDomain(@NotNull String name, @NotNull ConversionPoint point) {
    super(name, point, PhysicalDomainType.BOOLEAN);
  }
}
