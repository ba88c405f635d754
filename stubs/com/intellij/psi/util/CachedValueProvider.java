// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.util;

public interface CachedValueProvider<T> {
  Result<T> compute();

  final class Result<T> {
    private final T value;

    /**
     * The dependencies are dropped here, so nothing ever invalidates a value, unlike the platform,
     * which tracks them.
     */
    public Result(T value, Object... dependencies) {
      this.value = value;
    }

    public static <T> Result<T> create(T value, Object... dependencies) {
      return new Result<>(value, dependencies);
    }

    public T getValue() {
      return value;
    }
  }
}
