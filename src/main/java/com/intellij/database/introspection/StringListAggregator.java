package com.intellij.database.introspection;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Gathers names by a name (a table's cluster column names by the table's name …) into lists, in the order they came. */
public final class StringListAggregator {
  private final @NotNull Map<String, List<String>> myResult = new LinkedHashMap<>();

  public void add(@NotNull String key, @NotNull String name) {
    // One list per key, made on first use; each add appends, so duplicate names are kept.
    myResult.computeIfAbsent(key, k -> new ArrayList<>()).add(name);
  }

  /** The lists by key, the keys in the order they first came. */
  public @NotNull Map<String, List<String>> getResult() {
    // The live map, not a copy: changing it changes the aggregator.
    return myResult;
  }
}
