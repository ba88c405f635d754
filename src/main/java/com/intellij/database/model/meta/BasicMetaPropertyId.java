package com.intellij.database.model.meta;

import org.jetbrains.annotations.NotNull;

/** The id of an element property holding values of type {@code T}. */
public final class BasicMetaPropertyId<T> extends BasicMetaId {
  private BasicMetaPropertyId(@NotNull String name) {
    super(name);
  }

  public static @NotNull <T> BasicMetaPropertyId<T> create(@NotNull String name) {
    // Each call makes a distinct id; two ids with the same name are still different under ==.
    return new BasicMetaPropertyId<>(name);
  }

  /** An id that no element kind has: a script generator's mark for a change beside the properties. */
  public static @NotNull <T> BasicMetaPropertyId<T> fake(@NotNull String name) {
    // Built just like create; only the fact that no kind lists it makes the id fake.
    return new BasicMetaPropertyId<>(name);
  }
}
