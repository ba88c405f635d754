// Plain stand-in for the host IDE platform class com.intellij.psi.ResolveState, written from the project's callers.
package com.intellij.psi;

import com.intellij.openapi.util.Key;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

/** What a resolve walk carries along to the candidates it hands to a processor; the walk starts from {@link #initial()}. */
public final class ResolveState {
  private static final ResolveState INITIAL = new ResolveState(Map.of());

  private final Map<Key<?>, Object> myValues;

  private ResolveState(Map<Key<?>, Object> values) {
    myValues = values;
  }

  /** This state with the value under the key. */
  public <T> @NotNull ResolveState put(@NotNull Key<T> key, T value) {
    Map<Key<?>, Object> values = new HashMap<>(myValues);
    values.put(key, value);
    return new ResolveState(values);
  }

  public static @NotNull ResolveState initial() {
    return INITIAL;
  }
}
