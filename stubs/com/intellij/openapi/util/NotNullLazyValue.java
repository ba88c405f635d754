// Plain stand-in for the host IDE platform class com.intellij.openapi.util.NotNullLazyValue, written from the project's callers.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;

import java.util.function.Supplier;

/** A value computed once, on first read. */
public abstract class NotNullLazyValue<T> {
  private volatile T myValue;

  protected abstract @NotNull T compute();

  /** A value that the supplier computes at most once, also when threads read it at the same time. */
  public static @NotNull <T> NotNullLazyValue<T> atomicLazy(@NotNull Supplier<? extends T> supplier) {
    return new NotNullLazyValue<T>() {
      @Override
      protected @NotNull T compute() {
        return supplier.get();
      }
    };
  }

  public @NotNull T getValue() {
    T value = myValue;
    if (value == null) {
      synchronized (this) {
        value = myValue;
        if (value == null) myValue = value = compute();
      }
    }
    return value;
  }
}
