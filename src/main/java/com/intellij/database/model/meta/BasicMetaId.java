package com.intellij.database.model.meta;

import org.jetbrains.annotations.NotNull;

/**
 * The id of a property or a reference of an element kind: its name as {@code exportProperties}
 * writes it ("Name", "ColNames" ...). Ids are constants of the model interfaces and compare with ==.
 */
public abstract class BasicMetaId {
  private final String myName;

  protected BasicMetaId(@NotNull String name) {
    myName = name;
  }

  public @NotNull String getName() {
    return myName;
  }

  @Override
  public String toString() {
    return myName;
  }
}
