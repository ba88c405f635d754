package com.intellij.database.model.properties;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/** References to an element named within a named parent (a table in a schema). */
public final class BasicParentReference {
  private BasicParentReference() {
  }

  /** A reference to the element {@code child} names inside the parent named {@code parent}; just {@code child} for no parent. */
  /** A reference to what {@code child} names inside the parent named {@code parent}; {@code child} itself where it can't be put under one. */
  public static @Nullable BasicReference create(@Nullable String parent, @Nullable BasicReference child) {
    // Only a name reference can take a parent. Any other reference, or a null one, comes back
    // unchanged. E.g. parent main and child [t1] give [main, t1].
    if (!(child instanceof BasicNameReference names) || parent == null) return child;
    java.util.List<String> all = new java.util.ArrayList<>();
    all.add(parent);
    all.addAll(names.getNames());
    return BasicNameReference.create(all);
  }

  public static @Nullable BasicReference create(@Nullable String parent, @Nullable BasicNameReference child) {
    if (child == null || parent == null) return child;
    // The cast selects the BasicReference overload; without it the call would come back here.
    return create(parent, (BasicReference)child);
  }
}
