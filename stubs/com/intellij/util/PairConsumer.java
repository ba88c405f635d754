// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util;

@FunctionalInterface
public interface PairConsumer<S, T> {
  void consume(S s, T t);
}
