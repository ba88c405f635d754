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
}
