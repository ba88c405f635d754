// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.containers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/** A map, safe to share between threads, whose get makes the missing value with a function and keeps it. */
public final class ConcurrentFactoryMap {
  private ConcurrentFactoryMap() {
  }

  /** The map over the one that mapFactory makes (soft or weak values …): get makes a missing value with the function. */
  public static <K, V> Map<K, V> create(Function<? super K, ? extends V> factory, java.util.function.Supplier<? extends Map<K, V>> mapFactory) {
    Map<K, V> map = mapFactory.get();
    // Here put throws UnsupportedOperationException (from AbstractMap), unlike the platform map,
    // which stores the value.
    return new java.util.AbstractMap<>() {
      @Override
      @SuppressWarnings("unchecked")
      public V get(Object key) {
        return map.computeIfAbsent((K)key, factory);
      }

      @Override
      public java.util.Set<Entry<K, V>> entrySet() {
        return map.entrySet();
      }
    };
  }

  /** A null value that the function gives is not kept. */
  public static <K, V> Map<K, V> createMap(Function<? super K, ? extends V> factory) {
    return new ConcurrentHashMap<>() {
      @Override
      @SuppressWarnings("unchecked")
      public V get(Object key) {
        return computeIfAbsent((K)key, factory);
      }
    };
  }
}
