// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util;

@FunctionalInterface
public interface Condition<T> extends java.util.function.Predicate<T> {
  boolean value(T t);

  @Override
  default boolean test(T t) {
    return value(t);
  }
}
