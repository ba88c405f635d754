// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import com.intellij.openapi.util.Condition;

public final class ContainerUtil {
  private ContainerUtil() {
  }

  /** The value of the key, made by the factory and put into the map where there is none. */
  public static <K, V> V getOrCreate(Map<K, V> map, K key, java.util.function.Supplier<? extends V> factory) {
    return map.computeIfAbsent(key, k -> factory.get());
  }

  /** A map safe to share between threads (keys and values held strongly here: nothing collects them early). */
  public static <K, V> java.util.concurrent.ConcurrentMap<K, V> createConcurrentWeakKeyWeakValueMap() {
    return new java.util.concurrent.ConcurrentHashMap<>();
  }

  /** A map safe to share between threads (values held strongly here). */
  public static <K, V> java.util.concurrent.ConcurrentMap<K, V> createConcurrentSoftValueMap() {
    return new java.util.concurrent.ConcurrentHashMap<>();
  }

  /** The arguments as an array. */
  @SafeVarargs
  public static <T> T[] ar(T... elements) {
    return elements;
  }

  /** The elements of the collections, the first's first, in a new list. */
  public static <T> List<T> flatten(java.util.Collection<? extends T>[] collections) {
    List<T> result = new ArrayList<>();
    for (java.util.Collection<? extends T> c : collections) result.addAll(c);
    return result;
  }

  /** The elements that the iterator gives, in a new list. */
  public static <T> List<T> collect(Iterator<? extends T> iterator) {
    List<T> result = new ArrayList<>();
    while (iterator.hasNext()) result.add(iterator.next());
    return result;
  }

  @SafeVarargs
  public static <T> List<T> immutableList(T... elements) {
    // List.of throws on a null element, unlike the platform's immutableList, which accepts nulls.
    return List.of(elements);
  }

  /** The elements as an unmodifiable set, in their order. */
  @SafeVarargs
  public static <T> java.util.Set<T> immutableSet(T... elements) {
    return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(java.util.Arrays.asList(elements)));
  }

  /** The value of the key in the map, or the default where it holds none. */
  public static <K, V> V getOrElse(java.util.Map<? extends K, ? extends V> map, K key, V defValue) {
    V value = map.get(key);
    return value != null ? value : defValue;
  }

  public static <T, R> List<R> map(java.util.Collection<? extends T> collection, java.util.function.Function<? super T, ? extends R> mapper) {
    return map2List(collection, mapper);
  }

  public static <T, R> List<R> map2List(java.util.Collection<? extends T> collection, java.util.function.Function<? super T, ? extends R> mapper) {
    List<R> result = new java.util.ArrayList<>(collection.size());
    for (T t : collection) result.add(mapper.apply(t));
    return result;
  }

  public static <K, V> ImmutableMapBuilder<K, V> immutableMapBuilder() {
    return new ImmutableMapBuilder<>();
  }

  /** Collects entries in order (a later put of a key replaces its value) into an unmodifiable map. */
  public static final class ImmutableMapBuilder<K, V> {
    private final Map<K, V> myMap = new LinkedHashMap<>();

    public ImmutableMapBuilder<K, V> put(K key, V value) {
      myMap.put(key, value);
      return this;
    }

    public Map<K, V> build() {
      return Collections.unmodifiableMap(new LinkedHashMap<>(myMap));
    }
  }

  /** The first element that the condition accepts, or null. */
  public static <T> T find(Iterable<? extends T> iterable, Condition<? super T> condition) {
    for (T t : iterable) {
      if (condition.value(t)) return t;
    }
    return null;
  }

  /** The elements of both lists, the first's before the second's. */
  public static <T> List<T> concat(List<? extends T> list1, List<? extends T> list2) {
    List<T> result = new java.util.ArrayList<>(list1);
    result.addAll(list2);
    return result;
  }

  /** What {@code mapping} makes of each element, nulls left out. */
  public static <T, V> List<V> mapNotNull(java.util.Collection<? extends T> collection, com.intellij.util.Function<? super T, ? extends V> mapping) {
    List<V> result = new java.util.ArrayList<>();
    for (T t : collection) {
      V v = mapping.fun(t);
      if (v != null) result.add(v);
    }
    return result;
  }

  /** Adds the elements to the collection, in order. */
  @SafeVarargs
  public static <T> void addAll(java.util.Collection<? super T> collection, T... elements) {
    Collections.addAll(collection, elements);
  }

  /** The first item, or null for none. */
  public static <T> T getFirstItem(java.util.Collection<? extends T> items) {
    return items == null || items.isEmpty() ? null : items.iterator().next();
  }

  /** A sorted copy. */
  public static <T> List<T> sorted(java.util.Collection<? extends T> items, java.util.Comparator<? super T> comparator) {
    List<T> result = new java.util.ArrayList<>(items);
    result.sort(comparator);
    return result;
  }
}
