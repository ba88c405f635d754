// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util;

public final class Conditions {
  private Conditions() {
  }

  public static <T> Condition<T> instanceOf(Class<?> type) {
    return type::isInstance;
  }

  public static <T> Condition<T> notNull() {
    return t -> t != null;
  }

  /** Whether the value equals the given one. */
  public static <T> Condition<T> is(T value) {
    return t -> java.util.Objects.equals(t, value);
  }

  /** The condition on what the function makes of a value. */
  public static <A, B> Condition<A> compose(java.util.function.Function<? super A, ? extends B> function, Condition<? super B> condition) {
    return a -> condition.value(function.apply(a));
  }
}
