package com.intellij.database.introspection;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers names by key (an index's column names by the index's identity …) into collections that
 * the factory makes, one per key, in the order the keys first came.
 */
public final class CollectionAggregator {
  private final @NotNull Function0<? extends Collection<String>> myFactory;
  private final @NotNull Map<Object, Collection<String>> myResult = new LinkedHashMap<>();

  public CollectionAggregator(@NotNull Function0<? extends Collection<String>> factory) {
    myFactory = factory;
  }

  public void add(@NotNull Object key, @NotNull String name) {
    // The factory is called only for a new key, so each key gets one collection; a duplicate name
    // is kept or dropped as that collection does.
    myResult.computeIfAbsent(key, k -> myFactory.invoke()).add(name);
  }

  /** The collection gathered for {@code key}, of the factory's kind, or null for none. */
  @SuppressWarnings("unchecked")
  public <C extends Collection<String>> @Nullable C get(@NotNull Object key) {
    // Unchecked: C is whatever the caller asks for, and a wrong type fails only where the caller
    // uses the result.
    return (C)myResult.get(key);
  }

  /** The collections by key; for an aggregator whose factory makes lists. */
  @SuppressWarnings("unchecked")
  public @NotNull Map<Object, List<String>> getResult() {
    // The cast through Map<Object, ?> relabels the same map without copying it; the values are
    // lists only if the factory makes lists.
    return (Map<Object, List<String>>)(Map<Object, ?>)myResult;
  }
}
