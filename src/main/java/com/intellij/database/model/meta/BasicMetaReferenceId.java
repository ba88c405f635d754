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

  /** The reference of this id of {@code element}'s kind; null for no element or a kind without it. */
  public @org.jetbrains.annotations.Nullable BasicMetaReference<?, ?> find(@org.jetbrains.annotations.Nullable com.intellij.database.model.basic.BasicElement element) {
    if (element == null) return null;
    for (BasicMetaReference<?, ?> reference : element.getMetaObject().references) {
      // Ids are compared by identity, so a reference matches only when its meta was built with
      // this very instance, not merely with an id of the same name.
      if (reference.id == this) return reference;
    }
    return null;
  }
}
