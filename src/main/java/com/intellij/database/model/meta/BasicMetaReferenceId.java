package com.intellij.database.model.meta;

import org.jetbrains.annotations.NotNull;

/**
 * The id of a reference property: a property that holds a
 * {@link com.intellij.database.model.properties.BasicReference} to an element of type {@code T}.
 */
public final class BasicMetaReferenceId<T> extends BasicMetaId {
  private BasicMetaReferenceId(@NotNull String name) {
    super(name);
  }

  public static @NotNull <T> BasicMetaReferenceId<T> create(@NotNull String name) {
    return new BasicMetaReferenceId<>(name);
  }
}
