// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util;

/** A box holding one value that can be replaced. */
public final class Ref<T> {
  private T myValue;

  private Ref(T value) {
    myValue = value;
  }

  public static <T> Ref<T> create(T value) {
    return new Ref<>(value);
  }

  public T get() {
    return myValue;
  }

  public void set(T value) {
    myValue = value;
  }

  /** An empty box. */
  public static <T> Ref<T> create() {
    return new Ref<>(null);
  }
}
