package com.intellij.database.util;

import com.intellij.database.model.ObjectKind;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Which namespaces of a model are meant: trees of nodes, each naming a kind (database, schema) and
 * either one name or the current namespace of that kind; a node's children name namespaces inside
 * what it names. The empty pattern names nothing.
 */
public final class TreePattern {
  /**
   * Shared by every caller; it can't be changed, since roots is an unmodifiable copy.
   */
  public static final TreePattern EMPTY = new TreePattern(List.of());

  public final @NotNull List<Node> roots;

  public TreePattern(@NotNull List<Node> roots) {
    // The copy keeps the pattern fixed when the caller's list changes later; List.copyOf rejects
    // null nodes.
    this.roots = List.copyOf(roots);
  }

  /** The pattern of the groups. */
  public TreePattern(TreePatternNode.Group @NotNull [] groups) {
    this(TreePatternNode.Group.toNodes(groups));
  }

  public boolean isEmpty() {
    return roots.isEmpty();
  }

  /** One level of a pattern: a namespace of {@code kind} named {@code name}, or, for a null name, the current one. */
  public static final class Node {
    public final @NotNull ObjectKind kind;
    public final @Nullable String name;
    public final @NotNull List<Node> children;

    public Node(@NotNull ObjectKind kind, @Nullable String name, @NotNull List<Node> children) {
      this.kind = kind;
      this.name = name;
      // Copied the same way, so a pattern is immutable all the way down and nodes can be shared
      // between patterns.
      this.children = List.copyOf(children);
    }
  }
}
