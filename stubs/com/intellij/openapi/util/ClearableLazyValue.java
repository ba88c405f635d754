// Plain stand-in for the host IDE platform class com.intellij.openapi.util.ClearableLazyValue.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;

import java.util.function.Supplier;

/** A value computed on first read and again after {@link #drop()}. */
public abstract class ClearableLazyValue<T> {
  private T myValue;
  private boolean myComputed;

  protected abstract @NotNull T compute();

  public static @NotNull <T> ClearableLazyValue<T> create(@NotNull Supplier<? extends T> supplier) {
    return new ClearableLazyValue<T>() {
      @Override
      protected @NotNull T compute() {
        return supplier.get();
      }
    };
  }

  public synchronized @NotNull T getValue() {
    if (!myComputed) {
      myValue = compute();
      myComputed = true;
    }
    return myValue;
  }

  public synchronized void drop() {
    myComputed = false;
    myValue = null;
  }
}
