// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util;

import java.util.function.Predicate;

@FunctionalInterface
public interface Condition<T> extends Predicate<T> {
  boolean value(T t);

  @Override
  default boolean test(T t) {
    return value(t);
  }
}
