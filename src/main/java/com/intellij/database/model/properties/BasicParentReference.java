package com.intellij.database.model.properties;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/** References to an element named within a named parent (a table in a schema). */
public final class BasicParentReference {
  private BasicParentReference() {
  }

  /** A reference to the element {@code child} names inside the parent named {@code parent}; just {@code child} for no parent. */
  public static @Nullable BasicReference create(@Nullable String parent, @Nullable BasicNameReference child) {
    if (child == null || parent == null) return child;
    return BasicNameReference.create(List.of(parent, child.getName()));
  }
}
