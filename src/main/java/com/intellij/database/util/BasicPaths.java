package com.intellij.database.util;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The paths of model elements from their root, for messages. */
public final class BasicPaths {
  private final List<String> myNames;

  private BasicPaths(@NotNull List<String> names) {
    myNames = names;
  }

  /** The path of {@code e}: the names of its parents below the root, then its own. */
  public static @NotNull BasicPaths of(@NotNull BasicElement e) {
    List<String> names = new ArrayList<>();
    // The root, the element without a parent, isn't named, so the root's own path is empty.
    for (BasicElement x = e; x != null && x.getParent() != null; x = x.getParent()) names.add(x.getName());
    // Names were collected upward; reversing puts the outermost first.
    Collections.reverse(names);
    return new BasicPaths(names);
  }

  /** The names joined with dots: {@code schema.table.column}. */
  public @NotNull String getDisplayName() {
    return String.join(".", myNames);
  }
}
