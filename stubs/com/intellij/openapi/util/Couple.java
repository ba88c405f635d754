// Plain stand-in for the host IDE platform class com.intellij.openapi.util.Couple.
package com.intellij.openapi.util;

/** A pair of two values of one type. */
public final class Couple<T> extends Pair<T, T> {
  public Couple(T first, T second) {
    super(first, second);
  }

  public static <T> Couple<T> of(@org.jetbrains.annotations.Nullable T first, @org.jetbrains.annotations.Nullable T second) {
    return new Couple<>(first, second);
  }
}
