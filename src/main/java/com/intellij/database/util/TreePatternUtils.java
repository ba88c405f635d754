package com.intellij.database.util;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** Makes the groups of tree patterns. */
public final class TreePatternUtils {
  private TreePatternUtils() {
  }

  /** The namespace of the kind with the name, holding the children; null for a null name. */
  public static @Nullable TreePatternNode.Group create(@Nullable ObjectName name, @NotNull ObjectKind kind, TreePatternNode.Group @NotNull ... children) {
    // A null name drops the whole group, children included, once the group reaches toNodes or
    // nonNull.
    return name == null ? null : new TreePatternNode.Group(kind, List.of(name), children);
  }

  /** The namespaces of the kind with the names, holding the children. */
  public static @NotNull TreePatternNode.Group create(@NotNull List<ObjectName> names, @NotNull ObjectKind kind, TreePatternNode.Group @NotNull ... children) {
    // An empty list of names gives a group for the current namespace of the kind.
    return new TreePatternNode.Group(kind, names, children);
  }
}
