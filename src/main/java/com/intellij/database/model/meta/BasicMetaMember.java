package com.intellij.database.model.meta;

import org.jetbrains.annotations.NotNull;

/** A property or a reference of an element kind, by its id. */
public interface BasicMetaMember {
  /**
   * Never null; lookups compare this id with ==.
   */
  @NotNull BasicMetaId getId();
}
