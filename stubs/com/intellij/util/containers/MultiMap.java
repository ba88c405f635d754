// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Keys with lists of values, in the order the keys came. */
public class MultiMap<K, V> {
  private final Map<K, Collection<V>> myMap = new LinkedHashMap<>();

  /**
   * Keys keep their order here; the platform's create uses an unordered hash map.
   */
  public static <K, V> MultiMap<K, V> create() {
    return new MultiMap<>();
  }

  public void putValue(K key, V value) {
    myMap.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
  }

  /** The values put under the key; empty for none. */
  public Collection<V> get(K key) {
    Collection<V> values = myMap.get(key);
    return values == null ? java.util.List.of() : values;
  }

  /** A map with no keys, for a caller that puts none. */
  public static <K, V> MultiMap<K, V> empty() {
    return new MultiMap<>();
  }

  /** All values, key by key. */
  public Collection<V> values() {
    Collection<V> result = new ArrayList<>();
    myMap.values().forEach(result::addAll);
    return result;
  }

  public void clear() {
    myMap.clear();
  }

  public Set<Map.Entry<K, Collection<V>>> entrySet() {
    return myMap.entrySet();
  }

  /** A map that keeps its keys in the order they came, as every one of these does. */
  public static <K, V> MultiMap<K, V> createLinked() {
    return new MultiMap<>();
  }

  public boolean isEmpty() {
    return myMap.isEmpty();
  }
}
