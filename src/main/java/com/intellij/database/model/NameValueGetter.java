package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Gives the properties of an element by name; null for one that is not there. */
@FunctionalInterface
public interface NameValueGetter<V> {
  /**
   * The name must not be null; a property not there gives null.
   */
  @Nullable V get(@NotNull String name);
}
