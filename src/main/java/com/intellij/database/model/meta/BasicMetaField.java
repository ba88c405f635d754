package com.intellij.database.model.meta;

import com.intellij.database.model.basic.BasicElement;

import org.jetbrains.annotations.NotNull;

/** One field of an element kind as a property sheet lists it: a property or a reference, by its id. */
public final class BasicMetaField<E extends BasicElement> {
  public final @NotNull BasicMetaId id;

  public BasicMetaField(@NotNull BasicMetaId id) {
    this.id = id;
  }
}
