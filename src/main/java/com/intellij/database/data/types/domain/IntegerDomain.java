/*
 * Marks whole-number domains apart from floating ones; range and digit count come from
 * NumberDomain.
 */
package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/** Whole numbers within a range. */
public class IntegerDomain extends NumberDomain {
  /**
   * For min -128 and max 127, cardinality takes 128, floor(log10 128) is 2, so 3 digits.
   */
  public IntegerDomain(@NotNull String name, @NotNull ConversionPoint point, double min, double max) {
    super(name, point, min, max);
  }
}
