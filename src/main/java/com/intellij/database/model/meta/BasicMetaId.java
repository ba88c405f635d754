package com.intellij.database.model.meta;

import org.jetbrains.annotations.NotNull;

/**
 * The id of a property or a reference of an element kind: its name as {@code exportProperties}
 * writes it ("Name", "ColNames" ...). Ids are constants of the model interfaces and compare with ==.
 */
public abstract class BasicMetaId {
  public final @NotNull String name;

  protected BasicMetaId(@NotNull String name) {
    // Ids compare by identity, so this name is for text and messages only.
    this.name = name;
  }

  public @NotNull String getName() {
    return name;
  }

  @Override
  public String toString() {
    // Lets messages such as getReference's exception show the plain name.
    return name;
  }
}
