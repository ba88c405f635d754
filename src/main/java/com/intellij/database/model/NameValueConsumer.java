package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

/** Takes the properties of an element one by one, by name. */
@FunctionalInterface
public interface NameValueConsumer<V> {
  /**
   * The name is never null; exportProperties passes each value as text.
   */
  void accept(@NotNull String name, V value);
}
