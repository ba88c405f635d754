/*
 * Marks floating point domains apart from other numbers; range and digit count come from
 * NumberDomain.
 */
package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/** Floating point numbers within a range. */
public class FloatDomain extends NumberDomain {
  /**
   * Bounds pass through as given, for example the ones Float1Domain takes from its limits.
   */
  public FloatDomain(@NotNull String name, @NotNull ConversionPoint point, double min, double max) {
    super(name, point, min, max);
  }
}
