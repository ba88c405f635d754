// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.containers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** A map whose get makes the missing value with a function and keeps it. */
public final class FactoryMap {
  private FactoryMap() {
  }

  public static <K, V> Map<K, V> create(Function<? super K, ? extends V> factory) {
    return new HashMap<>() {
      @Override
      @SuppressWarnings("unchecked")
      public V get(Object key) {
        // A null from the factory is not kept, so the next get calls it again; the platform map
        // caches null.
        return computeIfAbsent((K)key, factory);
      }
    };
  }
}
