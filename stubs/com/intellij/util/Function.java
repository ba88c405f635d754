// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util;

@FunctionalInterface
public interface Function<Param, Result> {
  Result fun(Param param);

  /** A function from a type to the same type. */
  interface Mono<T> extends Function<T, T> {
  }
}
