package com.intellij.database.util;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers for the names that make up object paths.
 */
public final class ObjectPaths {
  private ObjectPaths() {
  }

  /** Whether the text is a non-empty run of decimal digits, as an ordinal or id written in a path. */
  public static boolean isNumber(@Nullable String text) {
    if (text == null || text.isEmpty()) return false;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // Only ASCII digits count; a sign, a blank or another script's digits give false.
      if (c < '0' || c > '9') return false;
    }
    return true;
  }

  /** The path of a model element: its parents below the model's root, then the element itself. */
  public static @NotNull ObjectPath of(@NotNull BasicElement e) {
    BasicElement parent = e.getParent();
    // A child of the root starts the path, so the root never appears; an element without a parent
    // is a path of one level.
    if (parent == null || parent.getParent() == null) return ObjectPath.create(e.getName(), e.getKind());
    return of(parent).append(e.getName(), e.getKind());
  }
}
